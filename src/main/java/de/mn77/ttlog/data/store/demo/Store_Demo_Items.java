package de.mn77.ttlog.data.store.demo;

import de.mn77.base.data.datetime.MDate;
import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.ttlog.data.container.LogItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * In-memory item table. An item's internalID is its 1-based position in the list, so ID n is
 * data.get(n - 1).
 */
public class Store_Demo_Items implements I_Store_Items<LogItem> {

	private final ArrayList<LogItem>	data	= new ArrayList<>();
	private final int					storeID;


	public Store_Demo_Items( final int storeID ) {
		this.storeID = storeID;

		// Seed items get internal IDs 1 to 4 in the same order they are added below, so each ID
		// matches its list position.
		final LogItem link1 = new LogItem( new ItemID( storeID, 1 ), new MDate( 2025, 1, 1 ), "Alex Muster", "TestText", new MDateTime( 2021, 2, 13, 9, 12, 15 ), new MDateTime( 2021, 2, 13, 9, 12, 15 ), 0, false, null );
		final LogItem link2 = new LogItem( new ItemID( storeID, 2 ), new MDate( 2025, 2, 12 ), "Berta Muster", "Foo\n bla", new MDateTime( 2021, 2, 12, 7, 32, 56 ), new MDateTime( 2021, 2, 12, 7, 32, 56 ), 0, false, null );
		final LogItem link3 = new LogItem( new ItemID( storeID, 3 ), new MDate( 2025, 3, 23 ), "Carla Muster", "Lala\nla", new MDateTime( 2021, 2, 13, 12, 14, 16 ), new MDateTime( 2021, 2, 13, 12, 14, 16 ), 0, false, null );
		final LogItem link4 = new LogItem( new ItemID( storeID, 4 ), new MDate( 2025, 4, 3 ), "Tester Testi", "Tüdelü", new MDateTime( 2021, 2, 13, 12, 14, 16 ), new MDateTime( 2021, 2, 13, 12, 14, 16 ), 0, false, null );

		this.data.add( link1 );
		this.data.add( link2 );
		this.data.add( link3 );
		this.data.add( link4 );
	}

	@Override
	public ItemID add( final LogItem s ) {
		this.data.add( s );
		// The returned ID is the new list size; for example, a fifth item gets internalID 5.
		return new ItemID( this.storeID, this.data.size() );
	}

	@Override
	public void delete( final ItemID id ) {
		this.data.remove( id.internalID - 1 );
	}
	
	@Override
	public void deleteAll() {
		this.data.clear();
	}

	@Override
	public List<LogItem> getAllItems() {
		// Returns a new list so callers cannot change the stored order. The items themselves are
		// shared, not copied.
		final List<LogItem> result = new ArrayList<>();
		result.addAll( this.data );
		return result;
	}

	@Override
	public Collection<ItemMetaData> getAllMetaData() {
		final ArrayList<ItemMetaData> result = new ArrayList<>();
		for( final LogItem s : this.data ) {
			final ItemMetaData item = new ItemMetaData( s );
			result.add( item );
		}

		return result;
	}

	public LogItem getItem( final int id ) {
		// Checks the 1-based ID before indexing. The ItemID overload below has no such check, so a
		// bad ID there throws from List.get.
		this.iCheckID( id );
		return this.data.get( id - 1 );
	}

	@Override
	public LogItem getItem( final ItemID id, final boolean count ) {
		return this.data.get( id.internalID - 1 );
	}

	@Override
	public int getSize( final boolean trash ) {
		// The demo has no trash, so the trash count is always 0.
		return trash ? 0 : this.data.size();
	}

	@Override
	public boolean isIdValid( final ItemID id ) {
		if( id.internalID >= 1 && id.internalID <= this.data.size() )
			return true;
		return false;
	}

	@Override
	public boolean isInTrash( final ItemID id ) {
		return false;
	}

	@Override
	public void moveToTrash( final ItemID id ) {
	}

	@Override
	public List requestMetaData( final ITEM_META_TYPE sort, final boolean asc, final int requestedAmount ) {
		return null;
	}

	@Override
	public SearchResult search( final String[] searchWords, final boolean or, final boolean onlyTitle ) {
		final SearchResult result = new SearchResult( false );
		for( final LogItem s : this.data ) {
			// Only the title is really searched. The text is passed as empty, which matches only
			// an empty search word.
			if( this.iSearch( searchWords, s.getTitle(), "", or ) ) {
				final SearchResultItem item = new SearchResultItem( s.getID(), s.date.toStringDE() + " | " + s.getTitle(), null );
				result.add( item );
			}
		}
		return result;
	}

	@Override
	public SearchResult searchAll() {
		final SearchResult result = new SearchResult( false );
		for( final LogItem s : this.data ) {
			final SearchResultItem item = new SearchResultItem( s.getID(), s.date.toStringDE() + " " + s.getTitle(), null );
			result.add( item );
		}
		return result;
	}

	@Override
	public SearchResult searchTags( final String[] searchTags, final boolean or ) {
		return new SearchResult( false );
	}

	@Override
	public SearchResult trash() {
		return new SearchResult( false );
	}

	public void unTrash( final ItemID id ) {
	}

	@Override
	public void update( final LogItem s ) {
		MOut.dev( "Save: ID=" + s.getID() + "  Title=" + s.getTitle() );
		// Replaces the item at the position given by its own ID, so that ID must already exist.
		this.data.set( s.getID().internalID - 1, s );
	}


	private void iCheckID( final int id ) {
		Err.ifOutOfBounds( 1, this.data.size(), id );
	}

	/**
	 * Only title and text are lowercased; search words are used as given, so a word with capitals
	 * never matches. With OR, the first word found in either field gives true. With AND, every
	 * word must occur in the title or the text. An empty word array gives false for OR and true
	 * for AND.
	 */
	private boolean iSearch( final String[] search, final String title, final String text, final boolean or ) {
		if( or ) {
			for( final String s : search )
				if( title.toLowerCase().contains( s ) || text.toLowerCase().contains( s ) )
					return true;
			return false;
		}
		else {
			for( final String s : search )
				if( !title.toLowerCase().contains( s ) && !text.toLowerCase().contains( s ) )
					return false;
			return true;
		}
	}

}
