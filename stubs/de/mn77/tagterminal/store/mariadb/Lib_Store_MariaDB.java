// Stand-in for the maker's terminal framework: reads the tags of an item of a MariaDB store.
package de.mn77.tagterminal.store.mariadb;

import de.mn77.ext.db.sql.MariaDB;
import de.mn77.tagterminal.data.container.ItemID;

public class Lib_Store_MariaDB {

	public static String[] tags( final MariaDB db, final ItemID id ) {
		return db.queryTableString( "SELECT t.name FROM tags t JOIN tagmap m ON m.tag_id=t.id WHERE m.item_id=? ORDER BY t.name", id.internalID ).getColumn( 0 ).toArray( new String[0] );
	}

}
