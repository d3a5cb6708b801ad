// Stand-in for the maker's library de.mn77.base: joins an array.
package de.mn77.base.data.convert;

import java.util.Arrays;

public class ConvertArray {

	public static String toString( final String delimiter, final Object[] array ) {
		return ConvertSequence.toString( delimiter, Arrays.asList( array ) );
	}

}
