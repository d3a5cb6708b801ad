// Stand-in for the maker's terminal framework: what a program's config gives.
package de.mn77.tagterminal.config;

import de.mn77.tagterminal.store.I_Store;

import java.util.Map;

public interface I_TT_Config {

	/**
	 * The stores, numbered from 1 in the config's order.
	 */
	Map<Integer, I_Store> createStores();

	/**
	 * The editor command; the file to edit is added as its last argument.
	 */
	String getEditor( boolean gui );

}
