// Stand-in for the maker's terminal framework: resolves an item's number to its store and ID.
package de.mn77.tagterminal.data.container;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store;

public class ItemAccess {

	private final I_Store	store;
	private final ItemID	id;


	/**
	 * With update, an item in the trash is refused.
	 */
	public ItemAccess( final I_DataStoreManager dsm, final IdMap map, final String number, final boolean update ) {
		this.id = number.matches( "[0-9]{1,9}" ) ? map.get( Integer.parseInt( number ) ) : null;
		if( this.id == null )
			throw new TagTerminalException( "Unknown number: " + number );
		this.store = dsm.getDataStoreMap().get( this.id.storeID );
		if( this.store == null || !this.store.items().isIdValid( this.id ) )
			throw new TagTerminalException( "Item not found: " + number );
		if( update && this.store.items().isInTrash( this.id ) )
			throw new TagTerminalException( "Item is in the trash: " + number );
	}


	public ItemID getID() { return this.id; }

	public I_Store getStore() { return this.store; }

}
