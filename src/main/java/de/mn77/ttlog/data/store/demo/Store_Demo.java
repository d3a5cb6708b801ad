/*
 * Builds an in-memory demo store that hands out one item table, seeded with sample log items, and
 * one tag table; the accessors return the same two instances on every call.
 */
package de.mn77.ttlog.data.store.demo;

import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;
import de.mn77.tagterminal.store.demo.A_Store_Demo;
import de.mn77.tagterminal.store.demo.Store_Demo_Tags;
import de.mn77.ttlog.data.container.LogItem;

public class Store_Demo extends A_Store_Demo {


	private final Store_Demo_Items tableItems;
	private final Store_Demo_Tags tableTags;


	public Store_Demo( final int storeID ) {
		super( storeID );
		// The item table gets the same storeID, so the IDs it creates belong to this store.
		this.tableItems = new Store_Demo_Items( storeID );
		this.tableTags = new Store_Demo_Tags();
	}


	@Override
	public I_Store_Items<LogItem> items2() {
		return this.tableItems;
	}

	@Override
	public I_Store_Tags tags2() {
		return this.tableTags;
	}

	@Override
	public void deleteAll() {
	}

	@Override
	public void delete( ItemID id ) {
	}


}
