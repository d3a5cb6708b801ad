/*
 * Shows or changes the date of one log item addressed through the current IdMap. With one argument
 * it prints the date. With two, it parses the second argument as a date and writes back a copy of
 * the item with only the date replaced. Each normal exit returns a new IdMap built from the old
 * one and the item reference.
 */
package de.mn77.ttlog.control;

import de.mn77.base.data.datetime.I_Date;
import de.mn77.base.data.datetime.MDate;
import de.mn77.base.error.Err;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.task.A_Task_Item;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.ttlog.data.container.LogItem;

public class Task_Date extends A_Task_Item {

	public Task_Date( final I_DataStoreManager dsm, final IdMap map, final String[] input ) {
		super( dsm, map, input, 1, 2, true );
	}


	@Override
	protected IdMap exec( final I_DataStoreManager dsm, final IdMap idMap, final String[] args ) {

		final boolean update = args.length == 2;
		final ItemAccess source = new ItemAccess( dsm, idMap, args[0], update );
		final LogItem item = (LogItem)source.getStore().items().getItem( source.getID(), false );

		if( !update )
			Lib_TTOut.print( "Date: " + item.date.toStringDE() );
		else {
			final String dateStr = args[1].trim();
			// A blank date argument changes nothing and falls through to the normal return.
			if( dateStr.length() > 0 ) {
				I_Date date = null;
				try { date = new MDate( dateStr ); }
				catch( final Exception e ) {
					Lib_TTOut.print( "Invalid date: " + dateStr );
					return new IdMap( idMap, args[0] );
				}

				try {
					final LogItem updated = new LogItem( item.getID(), date, item.getTitle(), item.text, item.getCreated(), item.getChanged(), item.getHits(), item.getTrash(), item.getTags() );
					source.getStore().items().update( updated );
					Lib_TTOut.print( "Date updated: " + source.getID().getAbsolute() );
				}
				catch( final Exception e ) {
					// A store failure is announced and then rethrown. If printing that message
					// fails too, that error is only shown, so the original exception still
					// propagates.
					try { Lib_TTOut.print( "STORE ERROR!" ); }
					catch( final Exception e1 ) { Err.show( e1 ); }
					throw e;
				}
			}
		}

		return new IdMap( idMap, args[0] );
	}

}
