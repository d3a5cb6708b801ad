// Stand-in for the maker's library de.mn77.base: a runtime error.
package de.mn77.base.error;

public class Err_Runtime extends RuntimeException {

	public Err_Runtime( final String message ) { super( message ); }

}
