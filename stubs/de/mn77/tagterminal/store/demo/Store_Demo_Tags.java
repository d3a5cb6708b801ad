// Stand-in for the maker's terminal framework: the tags of a demo store, which holds none.
package de.mn77.tagterminal.store.demo;

import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store_Tags;

public class Store_Demo_Tags implements I_Store_Tags {

	@Override
	public void classify( final ItemID id, final String tag ) { throw new TagTerminalException( "A demo store cannot hold tags." ); }

}
