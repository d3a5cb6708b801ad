/*
 * Turns the page text a user edited back into a LogItem, reading an optional title line, then an
 * optional date line, then the body, each after empty lines are stripped. Only title, date and
 * text come from the page; ID, timestamps, hits and trash flag are passed through unchanged.
 */
package de.mn77.ttlog.convert;

import de.mn77.base.data.convert.ConvertSequence;
import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.data.datetime.I_Date;
import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.base.data.datetime.MDate;
import de.mn77.base.data.struct.I_List;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.tagterminal.util.U_Convert;
import de.mn77.ttlog.data.container.LogItem;

public class ConvertEditToObj {

	/**
	 * alternateTitle replaces a missing or empty title, and the created date stands in when there
	 * is no valid date line. Tags are never read from the page and stay null.
	 */
	public static LogItem convert(final ItemID id, final String wiki, final String alternateTitle, final I_DateTime created, final I_DateTime changed, final int hits, final boolean trash) {
		String[] tags = null;
		String title = null;
		String text = "";
		I_Date date = created.getDate();

		final I_List<String> lines = ConvertString.toLines(wiki);
		U_Convert.removeEmptyLines(lines);

		// Header
		if( lines.size() > 0 ) {
			final String titleLine = lines.get(0);
			if(titleLine.startsWith("=")) {
				// "=  Trip " yields "Trip"; a bare "=" leaves an empty title, which the next check
				// replaces.
				title = titleLine.substring(1).trim();
				lines.removeIndex(0);
			}
		}
		if(title == null || title.length() == 0) title = alternateTitle;
		U_Convert.removeEmptyLines(lines);


		// Date
		if( lines.size() > 0 ) {
			String dateLine = lines.get(0);
			if(dateLine.startsWith("#")) {
				dateLine = dateLine.substring(1).trim();
				lines.removeIndex(0);
				try {
					date = new MDate(dateLine);
				}
				catch(final Exception e) {
					Lib_TTOut.print("Using createdate, cause given date is invalid: " + dateLine);
				}
			}
		}
		U_Convert.removeEmptyLines(lines);


		// Text
		text = ConvertSequence.linesToString(lines, false, false);

		return new LogItem(id, date, title, text, created, changed, hits, trash, tags);
	}

}
