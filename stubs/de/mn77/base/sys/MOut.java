// Stand-in for the maker's library de.mn77.base: output to the terminal.
package de.mn77.base.sys;

public class MOut {

	private static boolean debug = false;


	public static void dev( final Object o ) {
		if( MOut.debug )
			MOut.print( o );
	}

	public static boolean isDebug() { return MOut.debug; }

	public static void print( final Object o ) { System.out.println( o ); }

	public static void setModeDebug() { MOut.debug = true; }

}
