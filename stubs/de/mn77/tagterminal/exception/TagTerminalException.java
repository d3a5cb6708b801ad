// Stand-in for the maker's terminal framework: a failed command, shown as one line.
package de.mn77.tagterminal.exception;

public class TagTerminalException extends Err_Xemy {

	public TagTerminalException( final String message ) { super( message, null ); }

	public TagTerminalException( final Throwable cause ) { super( cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause ); }

}
