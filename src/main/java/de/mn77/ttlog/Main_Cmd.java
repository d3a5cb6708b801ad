/*
 * Runs a single command without the interactive prompt. It opens a data store manager for the
 * given config and executes the arguments through the generic task controller, which wraps the log
 * task control.
 */
package de.mn77.ttlog;

import de.mn77.base.error.Err;
import de.mn77.base.version.U_Version;
import de.mn77.tagterminal.control.TaskControl;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.exception.Err_Xemy;
import de.mn77.ttlog.control.LogTaskControl;
import de.mn77.ttlog.data.DataStoreManager;

public class Main_Cmd {

	public static void main( final String[] args ) {
		try {
			U_Version.init( Main.VERSION, false );
			final Main_Cmd cmd = new Main_Cmd();
			cmd.start( "default", args );
		}
		catch( final Err_Xemy u ) { u.show(); }
		catch( final Throwable t ) { new Err_Xemy().show( t ); }
	}


	@SuppressWarnings( "resource" )
	public void start( final String config, final String[] args ) throws Err_Xemy {
		final I_DataStoreManager dsm = new DataStoreManager( config );
		final TaskControl control = new TaskControl( new LogTaskControl() );
		// Runtime failures are shown and swallowed here, while Err_Xemy still propagates to the
		// caller.
		try {
			control.exec( dsm, args );
		}
		catch( final RuntimeException re ) {
			Err.show( re );
		}
	}

}
