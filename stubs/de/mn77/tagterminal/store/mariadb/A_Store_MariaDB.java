// Stand-in for the maker's terminal framework: a store in a MariaDB database, created when missing, with tags.
package de.mn77.tagterminal.store.mariadb;

import de.mn77.ext.db.sql.MariaDB;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;

import java.util.Arrays;
import java.util.List;

public abstract class A_Store_MariaDB<T> implements I_Store {

	private final int				storeID;
	private final MariaDB			db;
	private final I_Store_Tags		tags;
	private final I_Store_Items<T>	items;


	/**
	 * login: HOST PORT DATABASE USER PASSWORD. A database of an old ident is taken over, one of
	 * another ident refused.
	 */
	public A_Store_MariaDB( final int storeID, final String[] login, final String ident, final String[] oldIdents ) {
		if( login.length != 5 )
			throw new TagTerminalException( "A MariaDB store needs: HOST PORT DATABASE USER PASSWORD" );
		this.storeID = storeID;
		this.db = new MariaDB( login[0], login[1], login[2], login[3], login[4] );
		if( this.db.queryEmpty( "SELECT 1 FROM information_schema.tables WHERE table_schema=DATABASE() AND table_name=?", "meta" ) )
			this.iCreate( ident );

		final List<String> meta = this.db.queryRow( "SELECT ident,version FROM meta" );
		if( !meta.get( 0 ).equals( ident ) ) {
			if( !Arrays.asList( oldIdents ).contains( meta.get( 0 ) ) ) {
				this.db.close();
				throw new TagTerminalException( "Database " + login[2] + " belongs to another program: " + meta.get( 0 ) );
			}
			this.db.update( "UPDATE meta SET ident=?", ident );
		}
		this.db.update( "UPDATE meta SET version=?", this.pUpdateMinor( this.db, Integer.parseInt( meta.get( 1 ) ) ) );

		this.tags = ( id, tag ) -> {
			final String name = tag.toLowerCase();
			this.db.update( "INSERT IGNORE INTO tags (name) VALUES (?)", name );
			this.db.update( "INSERT IGNORE INTO tagmap (item_id,tag_id) SELECT ?,id FROM tags WHERE name=?", id.internalID, name );
		};
		this.items = this.pNewItems( storeID, this.db, this.tags );
	}


	@Override
	public boolean canTags() { return true; }

	@Override
	public void close() { this.db.close(); }

	@Override
	public int getStoreID() { return this.storeID; }

	@Override
	public I_Store_Items<T> items() { return this.items; }

	@Override
	public I_Store_Tags tags() { return this.tags; }

	protected abstract String[] pCreateIndexes();

	/**
	 * Item columns after title, each ending with a comma.
	 */
	protected abstract String pCreateItemFields();

	protected abstract I_Store_Items<T> pNewItems( int storeID, MariaDB db, I_Store_Tags tableTags );

	/**
	 * Returns the version that the database has now.
	 */
	protected abstract Integer pUpdateMinor( MariaDB db, int oldVersion );


	private void iCreate( final String ident ) {
		final String charset = " DEFAULT CHARSET=utf8mb4";
		this.db.exec( "CREATE TABLE items (id INT NOT NULL AUTO_INCREMENT, created BIGINT NOT NULL, changed BIGINT NOT NULL, trash BOOLEAN NOT NULL, hits INT NOT NULL, title VARCHAR(255) NOT NULL, "
			+ this.pCreateItemFields() + " PRIMARY KEY (id))" + charset );
		this.db.exec( "CREATE TABLE tags (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(255) NOT NULL UNIQUE)" + charset );
		this.db.exec( "CREATE TABLE tagmap (item_id INT NOT NULL, tag_id INT NOT NULL, PRIMARY KEY (item_id,tag_id))" );
		this.db.exec( "CREATE TABLE meta (ident VARCHAR(64) NOT NULL, version INT NOT NULL)" + charset );
		this.db.update( "INSERT INTO meta (ident,version) VALUES (?,?)", ident, 1 );
		for( final String index : this.pCreateIndexes() )
			this.db.exec( index );
	}

}
