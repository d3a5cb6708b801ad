/*
 * Maps command words to this application's tasks. Both "b"/"board" and "B"/"Board" show the board;
 * the capitalised forms set the or flag that is passed on to its tag search. "date" shows or sets
 * an item's date, and running with no command shows the full board.
 */
package de.mn77.ttlog.control;

import de.mn77.tagterminal.control.I_TaskControl;
import de.mn77.tagterminal.control.TASK_DEFAULT;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;

public class LogTaskControl implements I_TaskControl {

	@Override
	public TASK_DEFAULT defaultTask() { return null; }

	@Override
	public IdMap runEmpty( final I_DataStoreManager dsm, final IdMap idMap ) {
		return new Task_Board( dsm, idMap, null, false ).exec();
	}

	@Override
	public IdMap runOpen( final I_DataStoreManager dsm, final IdMap idMap, final String[] args ) {
		return null;
	}

	@Override
	public IdMap runTask( final String task, final I_DataStoreManager dsm, final IdMap idMap, String[] args, final String[] contextTags ) {

		// Only the board tasks merge the context tags into their arguments, and any unknown task
		// returns null.
		switch( task ) {
			case "b":
			case "board":
				args = addContext( args, contextTags );
				return new Task_Board( dsm, idMap, args, false ).exec();
			case "B":
			case "Board":
				args = addContext( args, contextTags );
				return new Task_Board( dsm, idMap, args, true ).exec();
			case "date":
				return new Task_Date( dsm, idMap, args ).exec();
		}

		return null;
	}
}
