// Stand-in for the maker's terminal framework: runs the configured editor.
package de.mn77.tagterminal.util;

import de.mn77.base.sys.cmd.SysCmd;
import de.mn77.tagterminal.data.I_DataStoreManager;

import java.io.IOException;

public class Lib_External {

	public static void editFile( final I_DataStoreManager dsm, final String path, final boolean gui ) throws IOException, InterruptedException {
		SysCmd.exec( true, true, dsm.getConfig().getEditor( gui ), new String[] { path } );
	}

}
