// Stand-in for the maker's terminal framework: a store of items.
package de.mn77.tagterminal.store;

@SuppressWarnings( "rawtypes" )
public interface I_Store {

	boolean canTags();

	void close();

	int getStoreID();

	I_Store_Items items();

	I_Store_Tags tags();

}
