// Stand-in for the maker's library de.mn77.base: splits a text into lines.
package de.mn77.base.data.convert;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;

import java.util.Collections;

public class ConvertString {

	public static I_List<String> toLines( final String text ) {
		final SimpleList<String> lines = new SimpleList<>( 16 );
		Collections.addAll( lines, text.split( "\r?\n", -1 ) );
		return lines;
	}

}
