// Stand-in for the maker's terminal framework: what a metadata listing sorts by.
package de.mn77.tagterminal.data;

public enum ITEM_META_TYPE {
	CREATED, CHANGED, SIZE, HITS
}
