// Stand-in for the maker's terminal framework: checks user input.
package de.mn77.tagterminal.util;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.exception.TagTerminalException;

public class Lib_Comply {

	public static Integer checkStoreID( final I_DataStoreManager dsm, final String storeID ) {
		if( !storeID.matches( "[0-9]{1,9}" ) || !dsm.getDataStoreMap().containsKey( Integer.valueOf( storeID ) ) )
			throw new TagTerminalException( "Unknown store: " + storeID );
		return Integer.valueOf( storeID );
	}

}
