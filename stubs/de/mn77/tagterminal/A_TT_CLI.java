// Stand-in for the maker's terminal framework: the interactive shell.
package de.mn77.tagterminal;

import de.mn77.base.data.util.U_StringArray;
import de.mn77.base.sys.MOut;
import de.mn77.lib.terminal.MTerminal;
import de.mn77.tagterminal.control.I_TaskControl;
import de.mn77.tagterminal.control.TaskControl;
import de.mn77.tagterminal.data.I_DataStoreManager;

/**
 * Runs the shell: subclass supplies connection, texts and start command, each line but cd, exit
 * and quit goes to one TaskControl holding numbering and context between lines, and its runtime
 * errors print one line unless debugging.
 */
public abstract class A_TT_CLI {

	private final TaskControl control;


	public A_TT_CLI( final I_TaskControl control ) { this.control = new TaskControl( control ); }


	/**
	 * Runs each line as a command until exit, quit or the end of input. "cd TAG…" sets the context
	 * tags.
	 */
	public void start( final String config ) {
		try( I_DataStoreManager dsm = this.pConnect( config ) ) {
			final MTerminal terminal = new MTerminal();
			terminal.setRawMode( true );
			this.pHeadline( terminal, this.pGetTitle() );
			terminal.setRawMode( false );
			this.iRun( dsm, new String[] { this.pStartCmd() } );

			String[] context = {};
			while( true ) {
				final String line = terminal.readLine( this.pPromptPrefix() + (context.length > 0 ? " " + String.join( " ", context ) : "") + this.pPromptSuffix() );
				if( line == null ) {
					terminal.print( "\n" );
					break;
				}
				if( line.trim().equals( "exit" ) || line.trim().equals( "quit" ) )
					break;
				final String[] args = line.isBlank() ? new String[0] : line.trim().split( "\\s+" );
				if( args.length > 0 && args[0].equals( "cd" ) ) {
					context = U_StringArray.cutFrom( args, 1 );
					this.control.setContext( context );
				}
				else
					this.iRun( dsm, args );
			}
			terminal.print( this.pExitMessage(), "\n" );
		}
	}

	protected abstract I_DataStoreManager pConnect( String config );

	protected abstract String pExitMessage();

	protected abstract String pGetTitle();

	protected abstract void pHeadline( MTerminal terminal, String title );

	protected abstract boolean pIsDebug();

	protected abstract String pPromptPrefix();

	protected abstract String pPromptSuffix();

	protected abstract String pStartCmd();


	private void iRun( final I_DataStoreManager dsm, final String[] args ) {
		try {
			this.control.exec( dsm, args );
		}
		catch( final RuntimeException e ) {
			if( this.pIsDebug() || MOut.isDebug() )
				e.printStackTrace();
			else
				MOut.print( "Error: " + (e.getMessage() != null ? e.getMessage() : e.toString()) );
		}
	}

}
