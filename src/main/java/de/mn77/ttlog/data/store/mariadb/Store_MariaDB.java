/*
 * Sets up the MariaDB store for log items: it supplies the item table, the extra text column and
 * the title index used at table creation, and a schema step that adds the date column.
 */
package de.mn77.ttlog.data.store.mariadb;

import de.mn77.ext.db.sql.MariaDB;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;
import de.mn77.tagterminal.store.mariadb.A_Store_MariaDB;
import de.mn77.ttlog.Main;
import de.mn77.ttlog.data.container.LogItem;

public class Store_MariaDB extends A_Store_MariaDB<LogItem> {


	public Store_MariaDB( final int storeID, final String[] loginData ) {
		super( storeID, loginData, Main.DB_IDENT, Main.DB_IDENT_OLD );
	}

	@Override
	protected Integer pUpdateMinor( final MariaDB db, final int oldVersion ) {
		int newVersion = oldVersion;
		// Databases below schema version 2 get a date column whose default, the current date,
		// fills existing rows.
		if( newVersion < 2 ) {
			db.exec( "ALTER TABLE items ADD COLUMN date DATE NOT NULL DEFAULT CURDATE();" );
			newVersion = 2;
		}

		return newVersion == oldVersion ? 2 : newVersion;
	}

	@Override
	protected I_Store_Items<LogItem> pNewItems( final int storeID, final MariaDB db, final I_Store_Tags tableTags ) {
		return new Store_MariaDB_Items( this.getStoreID(), db, tableTags );
	}

	@Override
	protected String pCreateItemFields() {
		return "text MEDIUMTEXT NOT NULL,";
	}

	@Override
	protected String[] pCreateIndexes() {
		return new String[] { "CREATE INDEX i_title ON items (title)" };
	}

}
