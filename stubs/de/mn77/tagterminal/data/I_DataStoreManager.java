// Stand-in for the maker's terminal framework: the open stores, the config and the program's tool.
package de.mn77.tagterminal.data;

import de.mn77.tagterminal.config.I_TT_Config;
import de.mn77.tagterminal.store.I_Store;

import java.util.Map;

@SuppressWarnings( "rawtypes" )
public interface I_DataStoreManager extends AutoCloseable {

	@Override
	void close();

	I_TT_Config getConfig();

	Map<Integer, I_Store> getDataStoreMap();

	I_TaskTool tool();

}
