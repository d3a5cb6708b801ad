// Stand-in for the maker's terminal framework: a store in memory, which cannot hold tags.
package de.mn77.tagterminal.store.demo;

import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;

public abstract class A_Store_Demo implements I_Store {

	private final int storeID;


	public A_Store_Demo( final int storeID ) { this.storeID = storeID; }


	@Override
	public boolean canTags() { return false; }

	@Override
	public void close() {}

	public abstract void delete( ItemID id );

	public abstract void deleteAll();

	@Override
	public int getStoreID() { return this.storeID; }

	@Override
	public I_Store_Items<?> items() { return this.items2(); }

	public abstract I_Store_Items<?> items2();

	@Override
	public I_Store_Tags tags() { return this.tags2(); }

	public abstract I_Store_Tags tags2();

}
