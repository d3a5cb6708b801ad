// Stand-in for the maker's terminal framework: a program's own commands.
package de.mn77.tagterminal.control;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;

import java.util.Arrays;

public interface I_TaskControl {

	TASK_DEFAULT defaultTask();

	IdMap runEmpty( I_DataStoreManager dsm, IdMap idMap );

	IdMap runOpen( I_DataStoreManager dsm, IdMap idMap, String[] args );

	/**
	 * Returns null for a command that is not the program's own.
	 */
	IdMap runTask( String task, I_DataStoreManager dsm, IdMap idMap, String[] args, String[] contextTags );

	default String[] addContext( final String[] args, final String[] contextTags ) {
		final String[] result = Arrays.copyOf( args, args.length + contextTags.length );
		System.arraycopy( contextTags, 0, result, args.length, contextTags.length );
		return result;
	}

}
