// Stand-in for the maker's terminal framework: opens the stores that the config names.
package de.mn77.tagterminal.data;

import de.mn77.tagterminal.config.I_TT_Config;
import de.mn77.tagterminal.store.I_Store;

import java.util.Map;

public abstract class A_DataStoreManager implements I_DataStoreManager {

	private final I_TT_Config			config;
	private final Map<Integer, I_Store>	stores;


	public A_DataStoreManager( final String configName ) {
		this.config = this.pNewConfig( configName );
		this.stores = this.config.createStores();
	}


	@Override
	public void close() {
		for( final I_Store store : this.stores.values() )
			store.close();
	}

	@Override
	public I_TT_Config getConfig() { return this.config; }

	@Override
	public Map<Integer, I_Store> getDataStoreMap() { return this.stores; }

	protected abstract I_TT_Config pNewConfig( String configName );

}
