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
	 * Joins the lines with \n; trim trims each line, lastBreak ends the text with \n.
	 */
	public static String linesToString( final Iterable<String> lines, final boolean trim, final boolean lastBreak ) {
		final StringJoiner sj = new StringJoiner( "\n", "", lastBreak ? "\n" : "" );
		for( final String line : lines )
			sj.add( trim ? line.trim() : line );
		return sj.toString();
	}

}
