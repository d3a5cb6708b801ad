/*
 * Renders a LogItem as the editable page format that ConvertEditToObj parses back: a "= " title
 * line, a "# " date line, a blank line, then the text.
 */
package de.mn77.ttlog.convert;

import de.mn77.base.error.Err;
import de.mn77.ttlog.data.container.LogItem;

public class ConvertObjToEdit {

	public static String convert(final LogItem item) {
		Err.ifNull(item);

		final StringBuilder sb = new StringBuilder();

		// Title
		sb.append("= ");
		sb.append(item.getTitle());
		sb.append("\n");

		sb.append("# ");
		sb.append(item.date.toStringDE());
		sb.append("\n");
		sb.append("\n");

		sb.append(item.text);
		sb.append("\n");

		return sb.toString();
	}

}
