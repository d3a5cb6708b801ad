/*
 * Checks the command-line switches and properties, the board over one or two demo stores, reading
 * and setting dates, and the shell's prompt and context. Main takes its commands either from
 * arguments or from the input lines; Main_Cmd and Main_CLI are run directly to cover the other
 * entry points.
 */
package de.mn77.ttlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import java.nio.file.Files;

/**
 * Start, switches, the shell, board and date on the demo store.
 */
public class MainTest extends A_RunTest {

	/**
	 * Sorted oldest first and numbered downward, so the newest item is 1.
	 */
	private static final String BOARD = "  4 | 01.01.2025 | Alex Muster\n  3 | 12.02.2025 | Berta Muster\n  2 | 23.03.2025 | Carla Muster\n  1 | 03.04.2025 | Tester Testi\n";


	@Test
	public void switches() throws Exception {
		assertEquals( "Xemy-Chron 0.5.0\n", this.run( "", "-version" ) );
		final String help = this.run( "", "-help" );
		assertTrue( help.startsWith( "board, b " ) && help.contains( "\ndel N, trash, untrash N " ), help );
		// Any run creates default.cfg with the defaults when it is missing.
		assertTrue( Files.readString( this.home.resolve( ".config/chron/default.cfg" ) ).contains( "\nstore = demo\n" ) );
		assertEquals( "Unknown switch: -bogus\n", this.run( "", "-bogus" ) );
		// The unknown property stops the run before the board command is reached.
		assertEquals( "Unknown property: --colour\n", this.run( "", "--colour=red", "board" ) );
		assertEquals( "Xemy-Chron 0.5.0\n", this.run( "", "--config=other", "version" ) );
		assertTrue( Files.exists( this.home.resolve( ".config/chron/other.cfg" ) ) );
	}

	@Test
	public void board() throws Exception {
		assertEquals( MainTest.BOARD + "\n", this.run( "", "board" ) );
		// With a second demo store, its items take numbers 5 to 8 beside the first store's 1 to 4,
		// all merged by date.
		this.config( "demo", "demo" );
		final String both = this.run( "", "b" );
		assertTrue( both.startsWith( "  4 | 01.01.2025 | Alex Muster\n  8 | 01.01.2025 | Alex Muster\n" ) && both.contains( "  5 | 03.04.2025 | Tester Testi\n" ), both );
		// Limited to store 2, the board numbers that store's items 4 to 1 as with one store.
		assertEquals( MainTest.BOARD + "\n", this.run( "", "board", "2" ) );
		assertEquals( "Unknown store: 3\n", this.run( "", "B", "3" ) );
		// Demo stores hold no tags, so a tag search skips them.
		assertEquals( "\n", this.run( "", "board", "work" ) );
	}

	@Test
	public void date() throws Exception {
		this.run( "", "board" );
		// After a board run, date 2 in a fresh Main_Cmd process gives Carla's date.
		assertEquals( "Date: 23.03.2025\n", this.runClass( Main_Cmd.class, "", "date", "2" ) );
		assertEquals( "Invalid date: 30.02.2025\n", this.run( "", "date", "2", "30.02.2025" ) );
		assertEquals( "Wrong number of arguments, see: help\n", this.run( "", "date" ) );
		// Setting the date of number 1 changes Tester Testi's item 1:4, which stays number 1 on
		// the board.
		final String shell = this.run( "date 1 05.05.2025\ndate 1\nboard\n" );
		assertTrue( shell.contains( "Date updated: 1:4\nChron› Date: 05.05.2025\nChron›   4 | 01.01.2025 | Alex Muster\n" ), shell );
		assertTrue( shell.contains( "  1 | 05.05.2025 | Tester Testi\n" ), shell );
	}

	@Test
	public void shell() throws Exception {
		// cd sets context tags shown in the prompt, and cd alone clears them; quit ends the shell
		// before the last board.
		final String out = this.runClass( Main_CLI.class, "bogus\ncd work home\nboard\ncd\nquit\nboard\n" );
		assertTrue( out.matches( "Xemy-Chron  0\\.5  /  \\d{4}-\\d\\d-\\d\\d\n\n(?s).*" ), out );
		assertTrue( out.contains( "\n\n" + MainTest.BOARD + "\nChron› Unknown command: bogus\nChron› Chron work home› \nChron work home› Chron› Have a wonderful day!\n" ), out );
		assertTrue( this.run( "" ).endsWith( "Chron› \nHave a wonderful day!\n" ) );
	}

}
