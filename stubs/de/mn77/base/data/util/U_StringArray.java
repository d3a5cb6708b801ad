// Stand-in for the maker's library de.mn77.base: string array helpers.
package de.mn77.base.data.util;

import java.util.Arrays;

public class U_StringArray {

	public static String[] cutFrom( final String[] array, final int from ) { return Arrays.copyOfRange( array, from, array.length ); }

}
