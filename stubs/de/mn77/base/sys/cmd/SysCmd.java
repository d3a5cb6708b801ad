// Stand-in for the maker's library de.mn77.base: runs a command line through sh -c.
package de.mn77.base.sys.cmd;

import java.io.IOException;
import java.lang.ProcessBuilder.Redirect;

public class SysCmd {

	/**
	 * cmd and args are joined by spaces, so an argument may be a redirection. inherit gives the
	 * command this terminal, else its output is dropped.
	 */
	public static void exec( final boolean wait, final boolean inherit, final String cmd, final String[] args ) throws IOException, InterruptedException {
		final ProcessBuilder pb = new ProcessBuilder( "sh", "-c", cmd + " " + String.join( " ", args ) );
		if( inherit )
			pb.inheritIO();
		else
			pb.redirectOutput( Redirect.DISCARD ).redirectError( Redirect.DISCARD );
		final Process process = pb.start();
		if( wait )
			process.waitFor();
	}

}
