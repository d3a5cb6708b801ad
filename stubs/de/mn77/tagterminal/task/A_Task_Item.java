// Stand-in for the maker's terminal framework: a command on an item, given by its number.
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;

public abstract class A_Task_Item extends A_Task {

	public A_Task_Item( final I_DataStoreManager dsm, final IdMap map, final String[] input, final int min, final Integer max, final boolean update ) {
		super( dsm, map, input, min, max );
	}

}
