// Stand-in for the maker's library de.mn77.ext.db: SQL pieces; MariaDB is the only DBMS here.
package de.mn77.ext.db.util;

public class Lib_Sql {

	public static String fieldLastID( final String dbms ) { return "LAST_INSERT_ID()"; }

}
