/*
 * Binds the shared data-store logic of A_DataStoreManager to this log tool, supplying a
 * LocalConfig for the named configuration and a TaskTool.
 */
package de.mn77.ttlog.data;

import de.mn77.tagterminal.config.I_TT_Config;
import de.mn77.tagterminal.data.A_DataStoreManager;
import de.mn77.tagterminal.data.I_TaskTool;
import de.mn77.ttlog.config.LocalConfig;

public class DataStoreManager extends A_DataStoreManager {

	/**
	 * One TaskTool per manager; it keeps this manager for editor calls, boards and renaming.
	 */
	private final I_TaskTool tool = new TaskTool(this);


	public DataStoreManager(final String configName) { super(configName); }

	@Override
	public I_TaskTool tool() { return this.tool; }

	@Override
	protected I_TT_Config pNewConfig(final String configName) { return new LocalConfig(configName); }

}
