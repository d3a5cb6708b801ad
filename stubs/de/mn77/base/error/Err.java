// Stand-in for the maker's library de.mn77.base: error helpers.
package de.mn77.base.error;

/**
 * Bad values throw Err_Runtime; exit prints the trace and stops.
 */
public class Err {

	public static void exit( final Throwable t ) {
		Err.show( t );
		System.exit( 1 );
	}

	public static void ifNull( final Object o ) {
		if( o == null )
			throw new Err_Runtime( "Value is null" );
	}

	public static void ifOutOfBounds( final int min, final int max, final int value ) {
		if( value < min || value > max )
			throw new Err_Runtime( "Out of bounds " + min + "-" + max + ": " + value );
	}

	public static Err_Runtime invalid( final String message ) { throw new Err_Runtime( message ); }

	public static void show( final Throwable t ) { t.printStackTrace(); }

}
