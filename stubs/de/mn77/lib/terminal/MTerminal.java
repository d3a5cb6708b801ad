// Stand-in for the maker's library de.mn77.lib.terminal: line input, output and raw mode (stty) of the terminal.
package de.mn77.lib.terminal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

public class MTerminal {

	private final BufferedReader	in	= new BufferedReader( new InputStreamReader( System.in ) );
	private boolean					raw	= false;


	public boolean isInRawMode() { return this.raw; }

	public void print( final Object... parts ) {
		for( final Object part : parts )
			System.out.print( part );
		System.out.flush();
	}

	/**
	 * Prints the prompt and reads a line; null at the end of input.
	 */
	public String readLine( final String prompt ) {
		this.print( prompt );
		try {
			return this.in.readLine();
		}
		catch( final IOException e ) {
			throw new UncheckedIOException( e );
		}
	}

	/**
	 * Only a real terminal is switched; piped input never is raw.
	 */
	public void setRawMode( final boolean on ) {
		if( System.console() == null )
			return;
		try {
			final boolean done = new ProcessBuilder( "sh", "-c", "stty " + (on ? "raw -echo" : "-raw echo") + " </dev/tty" ).start().waitFor() == 0;
			this.raw = done ? on : this.raw;
		}
		catch( final IOException | InterruptedException e ) {
			this.raw = false;
		}
	}

}
