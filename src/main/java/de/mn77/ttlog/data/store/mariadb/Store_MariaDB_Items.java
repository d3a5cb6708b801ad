/*
 * Maps log items onto the MariaDB items table by building SQL strings and turning the string rows
 * back into LogItem, ItemMetaData or SearchResultItem objects. The field lists fix the column
 * order that the conversion helpers read by index, so a list and its helper must change together.
 * Timestamps are stored as whole seconds and the date is written in ISO form; tags are linked
 * through the tag store and read per item through Lib_Store_MariaDB. Inserts and updates, except
 * the hit counter, check the affected row count and throw Err_Runtime unless it is exactly one.
 */
package de.mn77.ttlog.data.store.mariadb;

import de.mn77.base.data.convert.ConvertSequence;
import de.mn77.base.data.datetime.MDate;
import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.data.datetime.format.FORM_DATE;
import de.mn77.base.data.form.FormString;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.error.Err_Runtime;
import de.mn77.ext.db.sql.MariaDB;
import de.mn77.ext.db.util.Lib_Sql;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;
import de.mn77.tagterminal.store.mariadb.Lib_Store_MariaDB;
import de.mn77.ttlog.data.container.LogItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Store_MariaDB_Items implements I_Store_Items<LogItem> {

	/**
	 * Column order here is the index order iConvert reads, from id at 0 to date at 7.
	 */
	private final static String fields        = "id,created,changed,trash,hits,title,text,date";
	/**
	 * Same columns without id, which add does not write and fetches afterwards.
	 */
	private final static String fields_add    = "created,changed,trash,hits,title,text,date";
	private final static String fields_search = "id,title,hits,date";
	/**
	 * The last column is the text length in characters, used as the item size.
	 */
	private final static String fields_meta   = "id,created,changed,trash,hits,title,CHAR_LENGTH(text)";

	/**
	 * Sorts by date, then by title, both ascending.
	 */
	private final static String db_table_order = " ORDER BY date,title " + "ASC";

	private final MariaDB     db;
	private final int         storeID;
	private final I_Store_Tags tableTags;


	public Store_MariaDB_Items( final int storeID, final MariaDB db, final I_Store_Tags tableTags ) {
		this.storeID = storeID;
		this.db = db;
		this.tableTags = tableTags;
	}


	@Override
	public ItemID add( final LogItem item ) {
		// Add data
		StringBuilder sb = new StringBuilder();
		sb.append( "INSERT INTO items (" );
		sb.append( Store_MariaDB_Items.fields_add );
		sb.append( ") VALUES (" );
		// Times go in as whole seconds; 1,500 ms is stored as 1, so the milliseconds are dropped.
		sb.append( item.getCreated().getValueMilliseconds() / 1000 );
		sb.append( "," );
		sb.append( item.getChanged().getValueMilliseconds() / 1000 );
		sb.append( "," );
		// The boolean is appended as the SQL literal true or false.
		sb.append( item.getTrash() );
		sb.append( "," );
		sb.append( item.getHits() );
		sb.append( "," );
		sb.append( FormString.quoteForSQL( item.getTitle() ) );
		sb.append( "," );
		sb.append( FormString.quoteForSQL( item.text ) );
		sb.append( "," );
		sb.append( FormString.quoteForSQL( item.date.toString( FORM_DATE.GROUP_ISO ) ) );
		sb.append( ")" );
		int changed = this.db.update( sb.toString() );
		if( changed != 1 )
			throw new Err_Runtime( "Task could not be saved!" );

		// Get ID
		int id = this.db.query_int( "SELECT " + Lib_Sql.fieldLastID( this.db.getDBMS() ) + " FROM items" );
		ItemID itemID = new ItemID( this.storeID, id );

		// Update Tags
		if( item.getTags() == null )
			return itemID;
		for( String tag : item.getTags() )
			this.tableTags.classify( itemID, tag );

		return itemID;
	}

	@Override
	public List<LogItem> getAllItems() {
		final List<LogItem> result = new ArrayList<>();
		// Includes trashed items, and each row costs one more query for its tags inside iConvert.
		final ArrayTable<String> tab = this.db.queryTableString( "SELECT " + Store_MariaDB_Items.fields + " FROM items" );
		for( final String[] row : tab )
			result.add( this.iConvert( row ) );
		return result;
	}

	@Override
	public List<ItemMetaData> getAllMetaData() {
		
		final List<ItemMetaData> result = new ArrayList<>();
		final ArrayTable<String> tab = this.db.queryTableString( "SELECT " + Store_MariaDB_Items.fields_meta + " FROM items WHERE trash=FALSE" );
		for( final String[] row : tab )
			result.add( this.iConvertMeta( row ) );

		return result;
	}

	@Override
	public LogItem getItem( final ItemID id, final boolean count ) {
		// With count set, the hit counter is raised before the read, so the returned item already
		// includes this visit.
		if( count )
			this.iClick( id );
		List<String> row = this.db.queryRow( "SELECT " + Store_MariaDB_Items.fields
			+ " FROM items WHERE id=" + id.internalID );
		// queryRow gives a list, which is turned into the array form iConvert expects.
		return this.iConvert( row.toArray( new String[row.size()] ) );
	}

	@Override
	public int getSize( final boolean trash ) {
		return this.db.query_int( "SELECT COUNT(id) FROM items WHERE trash=" + trash );
	}

	@Override
	public boolean isIdValid( final ItemID id ) {
		// Valid means a row with this id exists, whether it is trashed or not.
		return !this.db.queryEmpty( "SELECT id FROM items WHERE id=" + id.internalID );
	}

	@Override
	public boolean isInTrash( final ItemID id ) {
		return this.db.query_boolean( "SELECT trash FROM items WHERE id=" + id.internalID );
	}

	@Override
	public void moveToTrash( final ItemID id ) {
		final String sql = "UPDATE items SET trash=TRUE WHERE id=" + id.internalID;
		final int changed = this.db.update( sql );
		if( changed != 1 )
			throw new Err_Runtime( "Task could not be deleted!" );
	}

	@Override
	public Collection<ItemMetaData> requestMetaData( final ITEM_META_TYPE sort, final boolean asc, final int requestedAmount ) {
		final List<ItemMetaData> result = new ArrayList<>();
		final StringBuilder sql = new StringBuilder();
		sql.append("SELECT ");
		sql.append(Store_MariaDB_Items.fields_meta);
		sql.append(" FROM items");
		sql.append(" WHERE trash=FALSE");
		sql.append(" ORDER BY ");
		
		// Any sort type other than CREATED, CHANGED or SIZE falls back to hits; SIZE sorts on the
		// same text length that fields_meta returns.
		switch( sort ) {
			case CREATED:
				sql.append("created");
				break;
			
			case CHANGED:
				sql.append("changed");
				break;
			
			case SIZE:
				sql.append("CHAR_LENGTH(text)");
				break;
			
			default:
				sql.append("hits");
		}
		
		sql.append(asc ? " ASC" : " DESC");
		sql.append(" LIMIT ");
		// LIMIT caps the row count: with requestedAmount 5, at most five items come back.
		sql.append(requestedAmount);
		
		final ArrayTable<String> tab = this.db.queryTableString( sql.toString() );
		for( final String[] row : tab )
			result.add( this.iConvertMeta( row ) );

		return result;
	}

	@Override
	public SearchResult search( final String[] search, final boolean or, final boolean onlyTitle ) {
		SearchResult result = new SearchResult( true );
		String sql = "SELECT " + Store_MariaDB_Items.fields_search + " FROM items WHERE trash=FALSE";
		// A null or empty word array adds no condition, so every item outside the trash is
		// returned.
		if( search != null && search.length > 0 ) {
			// AND
			if( !or )
				for( String s : search ) {
					// Each word adds its own AND clause: for words a and b, both must appear, each
					// in the title or, unless onlyTitle is set, in the text.
					sql += " AND";
					// Pattern and column are both lowercased, so matching ignores case; the %
					// signs let the word appear anywhere.
					s = FormString.quoteForSQL( "%" + s.toLowerCase() + "%" );
					if( onlyTitle )
						sql += " LOWER(title) LIKE " + s;
					else
						sql += " (LOWER(title) LIKE " + s + " OR LOWER(text) LIKE " + s + " )";
				}
			// OR
			else {
				// The OR terms are wrapped in parentheses so they stay bound by trash=FALSE;
				// without them a match in a trashed item would also be returned.
				sql += " AND (";
				for( int i = 0; i < search.length; i++ ) {
					String s = search[i];
					if( i > 0 )
						sql += " OR";
					s = FormString.quoteForSQL( "%" + s.toLowerCase() + "%" );
					if( onlyTitle )
						sql += " LOWER(title) LIKE " + s;
					else
						sql += " LOWER(title) LIKE " + s + " OR LOWER(text) LIKE " + s;
				}
				sql += " )";
			}
		}
		sql += Store_MariaDB_Items.db_table_order;
		final ArrayTable<String> tab = this.db.queryTableString( sql );
		for( final String[] row : tab )
			result.add( this.iConvertSearch( row, true ) );
		return result;
	}

	@Override
	public SearchResult searchAll() {
		final SearchResult result = new SearchResult( false );
		final StringBuilder sb = new StringBuilder();
		sb.append( "SELECT " );
		sb.append( Store_MariaDB_Items.fields_search );
		sb.append( " FROM items WHERE trash=FALSE" );
		sb.append( Store_MariaDB_Items.db_table_order );
		final ArrayTable<String> tab = this.db.queryTableString( sb.toString() );
		for( final String[] row : tab )
			result.add( this.iConvertSearch( row, false ) );
		return result;
	}

	@Override
	public SearchResult searchTags( final String[] searchTags, final boolean or ) {
		SearchResult result = new SearchResult( true );

		ArrayList<Integer> tagIDs = new ArrayList<Integer>();
		// Each tag name is resolved to its ID first; in an AND search one unknown name ends the
		// search with an empty result, while in an OR search it is skipped.
		for( String tagName : searchTags ) {
			String sql = "SELECT id FROM tags WHERE name =" + FormString.quoteForSQL( tagName );
			Integer res = this.db.queryInteger( sql );
			if( res != null )
				tagIDs.add( res );
			else if( !or )
				// Tag does not exist and it's an AND-search
				return result;
		}

		// With no known tag IDs nothing can match.
		if( tagIDs.size() == 0 )
			return result;

		String in = ConvertSequence.toString( ",", tagIDs );
		// The join gives one row per item and matching tag, and GROUP BY folds them into one row
		// per item.
		String sql = "SELECT p.id,p.title,p.hits,p.date FROM items AS p JOIN tagmap AS tp ON tp.item_id=p.id WHERE p.trash=FALSE AND tp.tag_id IN (" + in + ") GROUP BY p.id";
		if( !or )
			sql += " HAVING count(*) = " + tagIDs.size();

		sql += Store_MariaDB_Items.db_table_order;
		final ArrayTable<String> tab = this.db.queryTableString( sql );
		for( final String[] row : tab )
			result.add( this.iConvertSearch( row, true ) );
		return result;
	}

	@Override
	public SearchResult trash() {
		// Lists only trashed items, in the same date-then-title order.
		String sql = "SELECT " + Store_MariaDB_Items.fields_search + " FROM items WHERE trash=TRUE";
		sql += Store_MariaDB_Items.db_table_order;
		final ArrayTable<String> dbResult = this.db.queryTableString( sql );
		final SearchResult result = new SearchResult( false );
		for( final String[] row : dbResult )
			result.add( this.iConvertSearch( row, false ) );
		return result;
	}

	@Override
	public void unTrash( final ItemID id ) {
		final String sql = "UPDATE items SET trash=FALSE WHERE id=" + id.internalID;
		final int changed = this.db.update( sql );
		if( changed != 1 )
			throw new Err_Runtime( "Task could not be restored!" );
	}

	@Override
	public void update( final LogItem s ) {
		StringBuilder sb = new StringBuilder();
		sb.append( "UPDATE items " );
		sb.append( "SET " );
		sb.append( "changed=" );
		// The change time is set to the current time in seconds, whatever the item carries.
		sb.append( new MDateTime().getValueMilliseconds() / 1000 );
		sb.append( "," );
		sb.append( "date=" );
		sb.append( FormString.quoteForSQL( s.date.toString( FORM_DATE.GROUP_ISO ) ) );
		sb.append( "," );
		sb.append( "title=" );
		sb.append( FormString.quoteForSQL( s.getTitle() ) );
		sb.append( "," );
		sb.append( "text=" );
		sb.append( FormString.quoteForSQL( s.text ) );
		// Only changed, date, title and text are written; hits, trash and tags keep their stored
		// values.
		sb.append( " WHERE id=" );
		sb.append( s.getID().internalID );
		int changed = this.db.update( sb.toString() );
		if( changed != 1 )
			throw new Err_Runtime( "Task could not be updated!" );
	}


	private void iClick( final ItemID id ) {
		// The increment runs inside SQL, so the old count never has to be read.
		final String sql = "UPDATE items SET hits=hits+1 WHERE id=" + id.internalID;
		this.db.exec( sql );
	}

	// id | created | changed | trash | hits | title | text | date
	private LogItem iConvert( final String[] row ) {
		// Indexes follow the fields list; times are turned back into milliseconds by multiplying
		// the seconds by 1000, and the tags are loaded with a separate query.
		ItemID id = new ItemID( this.storeID, Integer.parseInt( row[0] ) );
		return new LogItem( id, new MDate( row[7] ), row[5], row[6], //
			new MDateTime( Long.parseLong( row[1] ) * 1000 ), new MDateTime( Long.parseLong( row[2] ) * 1000 ), //
			Integer.parseInt( row[4] ), this.iResultToBool( row[3] ), //
			Lib_Store_MariaDB.tags( this.db, id ) );
	}

	// id | created | changed | trash | hits | title | CHAR_LENGTH(text)
	private ItemMetaData iConvertMeta( final String[] row ) {
		// The size is taken from the CHAR_LENGTH column at index 6.
		return new ItemMetaData( new ItemID( this.storeID, Integer.parseInt( row[0] ) ), row[5], null, //
			Integer.parseInt( row[4] ), new MDateTime( Long.parseLong( row[1] ) * 1000 ), new MDateTime( Long.parseLong( row[2] ) * 1000 ), //
			this.iResultToBool( row[3] ), Long.parseLong( row[6] ) );
	}

	// id | title | hits | date
	private SearchResultItem iConvertSearch( final String[] row, final boolean addTags ) {
		ItemID itemID = new ItemID( this.storeID, Integer.parseInt( row[0] ) );
		// Tags are queried only when addTags is set, one query per row; searchAll and trash pass
		// false.
		String[] tags = addTags ? Lib_Store_MariaDB.tags( this.db, itemID ) : null;
		return new SearchResultItem( itemID, new MDate( row[3] ).toStringDE() + " | " + row[1], tags );
	}

	private boolean iResultToBool( final String s ) {
		// A one-character value counts as true only when it is "1", so "0" gives false; longer
		// text such as "true" goes through Boolean.parseBoolean.
		if( s.length() == 1 )
			return s.charAt( 0 ) == '1';
		else
			// Textual form: 'true'/'false'
			return Boolean.parseBoolean( s );
	}

}
