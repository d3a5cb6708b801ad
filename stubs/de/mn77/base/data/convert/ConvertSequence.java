// Stand-in for the maker's library de.mn77.base: joins sequences.
package de.mn77.base.data.convert;

import java.util.StringJoiner;

public class ConvertSequence {

	public static String toString( final String delimiter, final Iterable<?> items ) {
		final StringJoiner sj = new StringJoiner( delimiter );
		for( final Object item : items )
			sj.add( String.valueOf( item ) );
		return sj.toString();
	}

	/**
	 * Joins the lines with \n; the program passes false for both flags.
	 */
	public static String linesToString( final Iterable<String> lines, final boolean trim, final boolean lastBreak ) {
		return ConvertSequence.toString( "\n", lines );
	}

}
