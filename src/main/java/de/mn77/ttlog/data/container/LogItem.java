/*
 * Holds one log entry: the framework metadata in ItemMetaData plus the entry's own date and body
 * text.
 */
package de.mn77.ttlog.data.container;

import de.mn77.base.data.datetime.I_Date;
import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.base.data.util.U_String;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;

public class LogItem extends ItemMetaData implements I_ItemData {

	public final String text;
	public final I_Date date;


	public LogItem(final ItemID id, final I_Date date, final String title, final String text, final I_DateTime created, final I_DateTime changed, final int hits, final boolean trash, final String[] tags) {
		// The text length is handed to the superclass, so text must not be null.
		super(id, title, tags, hits, created, changed, trash, text.length());
		this.text = text;
		this.date = date;
	}

	@Override
	public String toDescribe() {
		final StringBuilder sb = new StringBuilder();
		sb.append(U_String.sequence('-', 70));
		sb.append('\n');
		sb.append("ID: ");
		sb.append(this.getID());
		sb.append('\n');
		sb.append("Created: ");
		sb.append(this.getCreated().toString());
		sb.append('\n');
		sb.append("Date: ");
		sb.append(this.date);
		sb.append('\n');
		sb.append("Title: ");
		sb.append(this.getTitle());
		sb.append('\n');
		sb.append("Trash: ");
		sb.append(this.getTrash());
		sb.append('\n');
		sb.append("Text:");
		sb.append('\n');
		sb.append(this.text);
		sb.append('\n');
		sb.append(U_String.sequence('-', 70));
		return sb.toString();
	}

}
