// Stand-in for the maker's library de.mn77.base: a file error.
package de.mn77.base.error;

public class Err_FileSys extends Err_Runtime {

	public Err_FileSys( final String message ) { super( message ); }

}
