/*
 * Implements the item operations the terminal framework calls for log entries. Most paths render
 * an item with ConvertObjToEdit, write it to a temporary file named with Main.PREFIX, let an
 * external editor or diff tool work on it, and parse the result back with ConvertEditToObj. The
 * DataStoreManager passed in is forwarded to the editor helper, boards and renaming.
 */
package de.mn77.ttlog.data;

import de.mn77.base.data.datetime.I_Date;
import de.mn77.base.data.datetime.MDate;
import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.data.group.Group2;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;
import de.mn77.base.sys.cmd.SysCmd;
import de.mn77.base.sys.file.MDir;
import de.mn77.base.sys.file.U_TextFile;
import de.mn77.tagterminal.data.EDIT_RESULT;
import de.mn77.tagterminal.data.I_TaskTool;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.task.A_Task;
import de.mn77.tagterminal.util.Lib_External;
import de.mn77.tagterminal.util.U_TaskTool;
import de.mn77.ttlog.Main;
import de.mn77.ttlog.control.Task_Board;
import de.mn77.ttlog.convert.ConvertEditToObj;
import de.mn77.ttlog.convert.ConvertObjToEdit;
import de.mn77.ttlog.data.container.LogItem;

import java.io.File;
import java.util.List;

public class TaskTool implements I_TaskTool<LogItem> {

	/**
	 * Blank page for newItem with an empty title and today's date; being a static constant, its
	 * date is taken once when the class is loaded.
	 */
	private static final String TEMPLATE = "= \n# " + new MDate().toStringDE() + "\n\n";

	private static final String CMD_RAW = "diff -d";
	private static final String CMD_GUI = "kdiff3"; // kompare, meld

	private final DataStoreManager dsm;


	public TaskTool(final DataStoreManager dsm) { this.dsm = dsm; }


	@Override
	public LogItem clone(final LogItem s) {
		final MDateTime now = new MDateTime();
		return new LogItem(null, s.date, s.getTitle(), s.text, now, now, 0, false, s.getTags());
	}

	@Override
	public LogItem combine(final List<I_ItemData> items) {
		final MDateTime now = new MDateTime();
		final String title = U_TaskTool.combineTitles(items);
		final String[] tags = U_TaskTool.combineTags(items);
		final SimpleList<String> content = new SimpleList<>(items.size());
		for(final I_ItemData item : items) {
			content.add(ConvertObjToEdit.convert((LogItem)item));
		}
		final String newText = U_TaskTool.combineContent(content);
		I_Date date = ((LogItem)items.get(0)).date; // Lowest
		// For item dates d2, d1, d3 with d1 earliest, d2 is replaced by d1 and d3 is never
		// smaller, so d1 is kept.
		for(final I_ItemData item : items) {
			final LogItem li = (LogItem)item;
			if(date.isGreater(li.date)) date = li.date;
		}
		return new LogItem(null, date, title, newText, now, now, 0, false, tags);
	}


	@Override
	public String convertForEdit(final LogItem item) { return ConvertObjToEdit.convert(item); }

	@Override
	public void diff(final LogItem item1, final LogItem item2, final boolean gui) {
		final String output1 = ConvertObjToEdit.convert(item1);
		final String output2 = ConvertObjToEdit.convert(item2);
		try {
			final File tmpFile1 = File.createTempFile(Main.PREFIX, ".txt");
			U_TextFile.set(tmpFile1, output1);
			final File tmpFile2 = File.createTempFile(Main.PREFIX, ".txt");
			U_TextFile.set(tmpFile2, output2);
			if(gui)
				SysCmd.exec(true, true, CMD_GUI, new String[] {tmpFile1.getAbsolutePath(), tmpFile2.getAbsolutePath(), " >/dev/null 2>/dev/null"});
			else
				SysCmd.exec(true, true, CMD_RAW, new String[] {tmpFile1.getAbsolutePath(), tmpFile2.getAbsolutePath()});
			tmpFile1.delete();
			tmpFile2.delete();
		}
		catch(final Exception e) {
			Err.exit(e);
		}
	}

	@Override
	public Group2<EDIT_RESULT, LogItem> edit(final LogItem s, final boolean gui) {
		// The trailing newline is part of the string compared with the edited file below.
		final String wiki = ConvertObjToEdit.convert(s) + "\n";

		try {
			final File tmpFile = File.createTempFile(Main.PREFIX, ".txt");
			U_TextFile.set(tmpFile, wiki);
			final String result;
			try {
				Lib_External.editFile(this.dsm, tmpFile.getAbsolutePath(), gui);
				result = U_TextFile.read(tmpFile);
			}
			finally {
				// Runs in finally, so the temporary file is removed even when the editor call or
				// the read fails.
				tmpFile.delete();
			}
			// An exact string match, so any change, even in whitespace, leads to reparsing the
			// page.
			if(wiki.equals(result)) return new Group2<>(EDIT_RESULT.SAME, s);
			LogItem sEdited = ConvertEditToObj.convert(s.getID(), result, s.getTitle(), s.getCreated(), s.getChanged(), s.getHits(), s.getTrash());
			// A page that is only whitespace is reported as DELETED instead of CHANGED.
			final boolean hasContent = result.trim().length() > 0 && sEdited != null;
			final EDIT_RESULT state = hasContent ? EDIT_RESULT.CHANGED : EDIT_RESULT.DELETED;
			if(sEdited == null) sEdited = s;
			return new Group2<>(state, sEdited);
		}
		catch(final TagTerminalException e) {
			throw e;
		}
		catch(final Exception e) {
			throw new TagTerminalException(e);
		}
	}

	@Override
	public void export(final MDir dir, final LogItem item) {
		final String wiki = ConvertObjToEdit.convert(item) + "\n";
		U_TaskTool.exportToTxtFile(dir, item, wiki);
	}

	@Override
	public A_Task getBoard(final IdMap idMap, final String[] args, final boolean or) { return new Task_Board(this.dsm, idMap, args, or); }

	@Override
	public String getFilePrefix() { return Main.PREFIX; }

	@Override
	public Object getVersion() { return Main.versionString(); }

	@Override
	public LogItem importItem(final File file) {
		try {
			final MDateTime now = new MDateTime();
			// Read as a saved page; the file's name is the title when there is no title line.
			return ConvertEditToObj.convert(null, U_TextFile.read(file), file.getName(), now, now, 0, false);
		}
		catch(final Exception e) {
			throw new TagTerminalException(e);
		}
	}

	@Override
	public LogItem newItem(final boolean gui) {
		try {
			final File tmpFile = File.createTempFile(Main.PREFIX, ".txt");
			U_TextFile.set(tmpFile, TEMPLATE);

			final String result;
			try {
				Lib_External.editFile(this.dsm, tmpFile.getAbsolutePath(), gui);
				result = U_TextFile.read(tmpFile);
			}
			finally {
				tmpFile.delete();
			}
			// Only lengths are compared: a result whose trimmed length does not exceed the trimmed
			// template, such as the untouched template, counts as blank.
			if(result.trim().length() <= TEMPLATE.trim().length()) throw new TagTerminalException("Blank page discarded.");

			final MDateTime now = new MDateTime();
			// Without a title line, the current time as a string becomes the title.
			return ConvertEditToObj.convert(null, result, now.toString(), now, now, 0, false);
		}
		catch(final TagTerminalException e) {
			throw e;
		}
		catch(final Exception e) {
			throw new TagTerminalException(e);
		}
	}

	@Override
	public Group2<EDIT_RESULT, I_ItemData> rename(final LogItem s, final boolean gui) {
		return U_TaskTool.rename(s, gui, getFilePrefix(), this.dsm);
	}

	/**
	 * Prints only the indented title; showViewer is not used.
	 */
	@Override
	public void show(final LogItem item, final String showViewer) { MOut.print("  " + item.getTitle()); }

}
