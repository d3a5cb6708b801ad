/*
 * Entry point that initialises version data, parses the command-line arguments and hands control
 * to one of two front ends. With no plain arguments left it starts an interactive prompt;
 * otherwise it runs those arguments once as a single command. Switches are handled before
 * properties, and help or version output ends the run early. Errors of the project's own type
 * display themselves, and any other throwable is wrapped and shown the same way.
 */
package de.mn77.ttlog;

import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.ArgumentParser;
import de.mn77.base.sys.MOut;
import de.mn77.base.version.U_Version;
import de.mn77.base.version.data.VersionData_ABCXS;
import de.mn77.tagterminal.exception.Err_Xemy;

import java.io.IOException;
import java.util.Map;

public class Main {

	public static final boolean			DEBUG			= false;

	public static final String			NAME			= "Xemy-Chron";
	public static final String			PREFIX			= "xchron_";
	public static final String			USER_CONFIG_DIR	= "chron";
	public static final String			DB_IDENT		= "xemy-chron";
	public static final String[]		DB_IDENT_OLD	= { "ttlog" };

	public static final VersionData_ABCXS	VERSION			= new VersionData_ABCXS( 0, 5, 0 );

	public static final int				LIST_DEFAULT_LENGTH	= 10;
	public static final Integer			TIMEOUT_MSEC		= 5000;


	public static void main( final String[] args ) {
		try {
			U_Version.init( Main.VERSION, false );
			final ArgumentParser arguments = new ArgumentParser( true, true, true );
			arguments.parse( args );

			final Main main = new Main();
			main.start( arguments );
		}
		catch( final Err_Xemy u ) { u.show(); }
		catch( final Throwable t ) { new Err_Xemy().show( t ); }
	}

	public static String versionString() { return Main.NAME + " " + Main.VERSION.toStringFull(); }


	/**
	 * Switches are read before properties, so "help" always runs the manual with the "default"
	 * config, even when --config is also given.
	 */
	public void start( final ArgumentParser arguments ) throws Err_FileSys, IOException {
		String config = "default";

		for( final String sw : arguments.getSwitches() ) {
			switch( sw ) {
				case "d":
				case "debug":
					MOut.setModeDebug();
					break;
				case "help":
					final Main_Cmd cmd = new Main_Cmd();
					cmd.start( config, new String[] { "manual" } );
					return;
				case "version":
					MOut.print( Main.versionString() );
					return;
				default:
					Err.invalid( "Unknown switch: -" + sw );
			}
		}

		for( final Map.Entry<String, String> e : arguments.getPropertys().entrySet() )
			switch( e.getKey() ) {
				case "config":
					config = e.getValue();
					break;
				default:
					Err.invalid( "Unknown property: --" + e.getKey() );
			}

		// The plain arguments left after parsing decide the mode: with none, the interactive CLI
		// starts; otherwise they are executed as one command.
		if( arguments.getOthers().length == 0 ) {
			final Main_CLI cli = new Main_CLI();
			cli.start( config );
		}
		else {
			final Main_Cmd cmd = new Main_Cmd();
			cmd.start( config, arguments.getOthers() );
		}
	}

}
