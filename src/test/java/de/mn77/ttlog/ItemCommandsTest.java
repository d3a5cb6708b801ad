/*
 * Drives the item commands through the shell, one input line per command, and checks fragments of
 * the output. Before each test a demo config is written, and the prepared page becomes what the
 * editor saves. Every run is a new process that starts from the same four demo items: after an
 * edit in one run, the trash in the next still holds Alex Muster. The number in a command refers
 * to the last list printed in that run, whether board, search, trash or list. An ID such as 1:5 is
 * store 1, item 5.
 */
package de.mn77.ttlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The item commands in the shell, on the demo store. The start board numbers Alex 4, Berta 3,
 * Carla 2, Tester 1.
 */
public class ItemCommandsTest extends A_RunTest {

	/**
	 * A title line starting "= ", a date line starting "# ", a blank line, then the text; used
	 * both as the edited page and as an import file.
	 */
	private static final String PAGE = "= Trip to the sea\n# 05.05.2025\n\nSun and wind.\n\nSecond day.\n";


	@BeforeEach
	public void demo() throws Exception {
		this.config( "demo" );
		this.page( ItemCommandsTest.PAGE );
	}

	@Test
	public void newItem() throws Exception {
		// After the new item, the board has five entries, so the new one, dated last, is number 1,
		// and show 1 prints the page.
		final String out = this.run( "new\nboard\nshow 1\nnew 2\n" );
		assertTrue( out.contains( "Chron› Added: 1:5\nChron›   5 | 01.01.2025 | Alex Muster\n" ), out );
		assertTrue( out.contains( "= Trip to the sea\n# 05.05.2025\n\nSun and wind.\n\nSecond day.\n" ), out );
		assertTrue( out.contains( "Unknown store: 2\n" ), out );
		// A blank saved page adds nothing. When "New" is given as a program argument, no prompt is
		// printed.
		this.page( "" );
		assertEquals( "Blank page discarded.\n", this.run( "", "New" ) );
	}

	@Test
	public void importItem() throws Exception {
		final Path trip = Files.writeString( this.home.resolve( "trip.txt" ), ItemCommandsTest.PAGE );
		final Path note = Files.writeString( this.home.resolve( "note.txt" ), "Just a note.\n" );
		// The missing file only reports an error, and the shell goes on to the board.
		final String out = this.run( "import " + trip + "\nimport " + note + "\nimport " + this.home.resolve( "none" ) + "\nboard\n" );
		assertTrue( out.contains( "Added: 1:5\nChron› Added: 1:6\nChron› File not readable: " ), out );
		// The header gives the trip its title and date; the note has no header and is titled by
		// its file name.
		assertTrue( out.contains( " | 05.05.2025 | Trip to the sea\n" ) && out.contains( " | note.txt\n" ), out );
	}

	@Test
	public void edit() throws Exception {
		// The same text as item 4's stored page, so the edit reports no change.
		this.page( "= Alex Muster\n# 01.01.2025\n\nTestText\n\n" );
		assertTrue( this.run( "edit 4\n" ).contains( "Chron› Unchanged: 4\n" ) );
		this.page( ItemCommandsTest.PAGE );
		final String changed = this.run( "Edit 4\nshow 4\n" );
		assertTrue( changed.contains( "Updated: 4\nChron› = Trip to the sea\n# 05.05.2025\n" ), changed );
		this.page( "" );
		// A blank page moves the item to the trash; the second edit finds it there, and the trash
		// list numbers it 1.
		final String blank = this.run( "edit 4\nedit 4\ntrash\n" );
		assertTrue( blank.contains( "Moved to the trash: 4\nChron› Item is in the trash: 4\nChron›   1 | 01.01.2025 | Alex Muster\n" ), blank );
	}

	@Test
	public void rename() throws Exception {
		this.page( "Alex Muster\n" );
		assertTrue( this.run( "rename 4\n" ).contains( "Unchanged: 4\n" ) );
		// Only the first line becomes the title; the date is unchanged, so the item keeps number
		// 4.
		this.page( "Alex Beispiel\nsecond line\n" );
		final String out = this.run( "Rename 4\nboard\n" );
		assertTrue( out.contains( "Updated: 4\nChron›   4 | 01.01.2025 | Alex Beispiel\n" ), out );
	}

	@Test
	public void showOpenDescribe() throws Exception {
		final String show = "= Berta Muster\n# 12.02.2025\n\nFoo\n bla\n\n";
		// Board number 3 is store item 1:2. A bare number on its own line prints like show, as the
		// end of the output proves.
		final String out = this.run( "show 3\nopen 3\ndescribe 3\n3\n" );
		assertTrue( out.contains( "Chron› " + show + "Chron›   Berta Muster\nChron› ------" ), out );
		assertTrue( out.contains( "\nID: 1:2\nCreated: 2021-02-12 07:32:56\nDate: 2025-02-12\nTitle: Berta Muster\nTrash: false\nText:\nFoo\n bla\n-----" ), out );
		assertTrue( out.endsWith( "Chron› " + show + "Chron› \nHave a wonderful day!\n" ), out );
	}

	@Test
	public void cloneCombine() throws Exception {
		// Combine joins both titles with " + " and both pages one after the other.
		final String out = this.run( "clone 1\ncombine 4 3\nboard\nshow 6\n" );
		assertTrue( out.contains( "Added: 1:5\nChron› Added: 1:6\n" ), out );
		assertTrue( out.contains( "  5 | 01.01.2025 | Alex Muster\n  6 | 01.01.2025 | Alex Muster + Berta Muster\n" ), out );
		assertTrue( out.contains( "  1 | 03.04.2025 | Tester Testi\n  2 | 03.04.2025 | Tester Testi\n" ), out );
		assertTrue( out.contains( "\n= Alex Muster\n# 01.01.2025\n\nTestText\n\n= Berta Muster\n# 12.02.2025\n\nFoo\n bla\n" ), out );
	}

	@Test
	public void diff() throws Exception {
		// Lines that differ are printed with < for the first item and > for the second.
		final String out = this.run( "diff 4 3\n" );
		assertTrue( out.contains( "< = Alex Muster\n< # 01.01.2025\n---\n> = Berta Muster\n> # 12.02.2025\n" ), out );
		assertTrue( out.contains( "< TestText\n---\n> Foo\n>  bla\n" ), out );
	}

	@Test
	public void export() throws Exception {
		// Each item goes to DIR/TITLE.txt in the page format.
		assertTrue( this.run( "export " + this.home.resolve( "out" ) + "\n" ).contains( "Exported: 4\n" ) );
		assertEquals( "= Tester Testi\n# 03.04.2025\n\nTüdelü\n\n", Files.readString( this.home.resolve( "out/Tester Testi.txt" ) ) );
	}

	@Test
	public void search() throws Exception {
		// Search matches case-insensitively; capital Search accepts any word, title needs every
		// word in the title; e.g. "title muster la" leaves only Carla Muster. The show 1 after the
		// last search is Tester Testi, the first search result.
		final String out = this.run( "search LA\nSearch alex carla\ntitle muster la\nsearch tüdelü\nshow 1\n" );
		assertTrue( out.contains( "Chron›   1 | 12.02.2025 | Berta Muster\n  2 | 23.03.2025 | Carla Muster\n\n" ), out );
		assertTrue( out.contains( "Chron›   1 | 01.01.2025 | Alex Muster\n  2 | 23.03.2025 | Carla Muster\n\n" ), out );
		assertTrue( out.contains( "Chron›   1 | 23.03.2025 | Carla Muster\n\n" ), out );
		assertTrue( out.contains( "Chron›   1 | 03.04.2025 | Tester Testi\n\nChron› = Tester Testi\n# 03.04.2025\n" ), out );
	}

	@Test
	public void trash() throws Exception {
		final String out = this.run( "del 4\ncount\nboard\ntrash\nuntrash 1\ncount\nsearch alex\n" );
		// After del 4 the board renumbers, so Berta Muster is now 3; untrash 1 refers to the trash
		// list.
		assertTrue( out.contains( "Moved to the trash: 4\nChron› Store 1: 3 items, 1 in the trash\nChron›   3 | 12.02.2025 | Berta Muster\n" ), out );
		assertTrue( out.contains( "Chron›   1 | 01.01.2025 | Alex Muster\nChron› Restored: 1\nChron› Store 1: 4 items, 0 in the trash\n" ), out );
		assertTrue( out.contains( "Chron›   1 | 01.01.2025 | Alex Muster\n\n" ), out );
	}

	@Test
	public void list() throws Exception {
		// The plain list shows creation times, newest first. "list size" shows the text length: 8
		// for both "TestText" and "Foo\n bla". The show 2 after it uses the list's numbers.
		final String out = this.run( "list\nlist size 2\nlist bogus\nshow 2\n" );
		assertTrue( out.contains( "Chron›   1 | 2021-02-13 09:12:15 | Alex Muster\n  2 | 2021-02-12 07:32:56 | Berta Muster\n" ), out );
		assertTrue( out.contains( "Chron›   1 | 8 | Alex Muster\n  2 | 8 | Berta Muster\nChron› Unknown list: bogus\nChron› = Berta Muster\n# 12.02.2025\n" ), out );
	}

	@Test
	public void wrongNumbers() throws Exception {
		// None of these errors ends the shell, and the final count shows the store unchanged.
		final String out = this.run( "show 9\nedit x\ndel\ncombine 1\ndiff 1 0\ncount\n" );
		assertTrue( out.contains( "Chron› Unknown number: 9\nChron› Unknown number: x\nChron› Wrong number of arguments, see: help\n"
			+ "Chron› Wrong number of arguments, see: help\nChron› Unknown number: 0\nChron› Store 1: 4 items, 0 in the trash\n" ), out );
	}

}
