// Stand-in for the maker's terminal framework: an error that shows its own message.
package de.mn77.tagterminal.exception;

import de.mn77.base.sys.MOut;

public class Err_Xemy extends RuntimeException {

	public Err_Xemy() {}

	public Err_Xemy( final String message, final Throwable cause ) { super( message, cause ); }


	public void show() { this.show( this ); }

	/**
	 * The message, or in debug mode the trace.
	 */
	public void show( final Throwable t ) {
		if( MOut.isDebug() )
			t.printStackTrace();
		else
			System.err.println( t.getMessage() != null ? t.getMessage() : t.toString() );
	}

}
