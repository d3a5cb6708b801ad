/*
 * Formats a LogItem for reading on the terminal: a title banner, an optional tags line, the date,
 * a 40-dash rule, then the text followed by a blank line.
 */
package de.mn77.ttlog.convert;

import de.mn77.base.data.convert.ConvertArray;
import de.mn77.base.data.util.U_String;
import de.mn77.base.error.Err;
import de.mn77.ttlog.data.container.LogItem;

public class ConvertObjToShow {

	public static String convert(final LogItem item) {
		Err.ifNull(item);

		final StringBuilder sb = new StringBuilder();

		// Title
		sb.append("=== ");
		sb.append(item.getTitle());
		sb.append(" ===");
		sb.append("\n");

		// Tags
		if(item.getTags() != null && item.getTags().length > 0) {
			sb.append("Tags: " + ConvertArray.toString(", ", item.getTags()));
			sb.append("\n");
		}
		sb.append("Date: " + item.date.toStringDE());
		sb.append("\n");
		sb.append(U_String.sequence('-', 40));
		sb.append("\n");

		sb.append(item.text);
		sb.append("\n");
		sb.append("\n");

		return sb.toString();
	}

}
