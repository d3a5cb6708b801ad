/*
 * Runs the program against a MariaDB server on port 3307 with user chron, in a database dropped
 * before each test. The helper sql talks to the server directly, both to set up old schemas and to
 * read back what the program wrote. Items persist across runs here, unlike the demo store, so
 * twoItems builds them with two separate runs.
 */
package de.mn77.ttlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * The MariaDB store against the server of .ci/mariadb.
 */
public class MariaDBTest extends A_RunTest {

	private static final String DB = "chron_test";


	@BeforeEach
	public void database() throws Exception {
		this.sql( "DROP DATABASE IF EXISTS " + MariaDBTest.DB );
		// The same host, port and user as the sql helper, so both reach one server.
		this.config( "mariadb 127.0.0.1 3307 " + MariaDBTest.DB + " chron chron" );
	}

	@Test
	public void createAndKeep() throws Exception {
		// The quote and the backslash check that the title survives storing and reading back.
		this.page( "= It's a \\ test\n# 05.05.2025\n\nSun and wind. Tüdelü\n" );
		assertEquals( "Added: 1:1\n", this.run( "", "new" ) );
		// The first new creates the schema. The values are four table names, the meta row's ident
		// and version, and the index name; an empty query result would drop a word.
		assertEquals( "items meta tagmap tags xemy-chron 2 i_title", this.sql( "USE " + MariaDBTest.DB, "SHOW TABLES", "SELECT ident,version FROM meta",
			"SELECT index_name FROM information_schema.statistics WHERE table_schema=DATABASE() AND index_name='i_title'" ) );
		assertEquals( "  1 | 05.05.2025 | It's a \\ test\n\n", this.run( "", "board" ) );
		assertTrue( this.run( "", "show", "1" ).contains( "\n\nSun and wind. Tüdelü\n" ) );
	}

	@Test
	public void upgrade() throws Exception {
		// Builds the version 1 layout, marked with the ident 'ttlog', with one old row and no date
		// column.
		this.sql( "CREATE DATABASE " + MariaDBTest.DB, "USE " + MariaDBTest.DB,
			"CREATE TABLE items (id INT AUTO_INCREMENT PRIMARY KEY, created BIGINT, changed BIGINT, trash BOOLEAN, hits INT, title VARCHAR(255), text MEDIUMTEXT)",
			"CREATE TABLE tags (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(255) UNIQUE)", "CREATE TABLE tagmap (item_id INT, tag_id INT)",
			"CREATE TABLE meta (ident VARCHAR(64), version INT)", "INSERT INTO meta VALUES ('ttlog',1)",
			"INSERT INTO items (created,changed,trash,hits,title,text) VALUES (1613207535,1613207535,0,0,'Old entry','kept')" );
		final String today = LocalDate.now().format( DateTimeFormatter.ofPattern( "dd.MM.yyyy" ) );
		// After the upgrade, the old row shows today's date.
		assertEquals( "  1 | " + today + " | Old entry\n\n", this.run( "", "board" ) );
		// The meta row is rewritten, and the one old item is kept.
		assertEquals( "xemy-chron 2 1", this.sql( "USE " + MariaDBTest.DB, "SELECT ident,version FROM meta", "SELECT COUNT(*) FROM items" ) );

		this.sql( "USE " + MariaDBTest.DB, "UPDATE meta SET ident='other'" );
		// An ident that is not one this program accepts makes it refuse the database.
		assertEquals( "Database chron_test belongs to another program: other\n", this.run( "", "board" ) );
	}

	@Test
	public void tags() throws Exception {
		this.twoItems();
		// Walk is board number 2 and Work day number 1. "board work" finds both, though one tag
		// was typed "Work". "Board home nothing" finds Walk on any word, "board work home" needs
		// all of them, and "board work nothing" finds none.
		final String out = this.run( "tag 2 Work home\ntag 1 work\nboard work\nBoard home nothing\nshow 1\nboard work home\nboard work nothing\n" );
		assertTrue( out.contains( "Tagged: 2\nChron› Tagged: 1\nChron›   2 | 01.03.2025 | Walk\n  1 | 02.03.2025 | Work day\n\n" ), out );
		assertTrue( out.contains( "Chron›   1 | 01.03.2025 | Walk\n\nChron› = Walk\n# 01.03.2025\n" ), out );
		assertTrue( out.contains( "Chron›   1 | 01.03.2025 | Walk\n\nChron› \nChron› \nHave" ), out );
	}

	@Test
	public void commands() throws Exception {
		this.twoItems();
		// The two show commands raise Walk's hits to 2, so list hits puts it first. "search PARK"
		// matches both texts, "title park" matches no title, and "Search bench nothing" finds Work
		// day.
		final String out = this.run( "show 2\nshow 2\nlist hits\nsearch PARK\ntitle park\nSearch bench nothing\ndel 1\ncount\ntrash\nuntrash 1\ncount\n" );
		assertTrue( out.contains( "Chron›   1 | 2 | Walk\n  2 | 0 | Work day\nChron›   1 | 01.03.2025 | Walk\n  2 | 02.03.2025 | Work day\n\nChron› \nChron›   1 | 02.03.2025 | Work day\n" ), out );
		assertTrue( out.contains( "Chron› Moved to the trash: 1\nChron› Store 1: 1 items, 1 in the trash\nChron›   1 | 02.03.2025 | Work day\nChron› Restored: 1\nChron› Store 1: 2 items, 0 in the trash\n" ), out );
	}


	private void twoItems() throws Exception {
		this.page( "= Walk\n# 01.03.2025\n\nIn the park.\n" );
		// Each item is added in its own run.
		this.run( "", "new" );
		this.page( "= Work day\n# 02.03.2025\n\nPark bench.\n" );
		this.run( "", "new" );
	}

	/**
	 * Runs the statements; returns the values they read, joined by spaces.
	 */
	private String sql( final String... statements ) throws Exception {
		// Values are joined with single spaces across all columns, rows and statements.
		final StringBuilder sb = new StringBuilder();
		try( Connection c = DriverManager.getConnection( "jdbc:mariadb://127.0.0.1:3307/", "chron", "chron" ); Statement st = c.createStatement() ) {
			// execute is true only for statements that return rows, so USE, DROP and INSERT add
			// nothing.
			for( final String s : statements )
				if( st.execute( s ) )
					for( final ResultSet rs = st.getResultSet(); rs.next(); )
						for( int i = 1; i <= rs.getMetaData().getColumnCount(); i++ )
							sb.append( sb.length() > 0 ? " " : "" ).append( rs.getString( i ) );
		}
		return sb.toString();
	}

}
