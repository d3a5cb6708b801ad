// Stand-in for the maker's terminal framework: an item of a store.
package de.mn77.tagterminal.data.container;

public interface I_ItemData {

	ItemID getID();

	String[] getTags();

	String getTitle();

	void setTitle( String title );

	String toDescribe();

}
