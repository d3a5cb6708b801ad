// Stand-in for the maker's terminal framework: output of commands.
package de.mn77.tagterminal.util;

import de.mn77.base.sys.MOut;

public class Lib_TTOut {

	public static void print( final String s ) { MOut.print( s ); }

}
