// Stand-in for the maker's terminal framework: an item's store and its ID there.
package de.mn77.tagterminal.data.container;

public class ItemID {

	public final int	storeID;
	public final int	internalID;


	public ItemID( final int storeID, final int internalID ) {
		this.storeID = storeID;
		this.internalID = internalID;
	}


	public String getAbsolute() { return this.storeID + ":" + this.internalID; }

	@Override
	public String toString() { return this.getAbsolute(); }

}
