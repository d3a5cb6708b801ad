// Stand-in for the maker's terminal framework: one found item and its label.
package de.mn77.tagterminal.data.container;

public class SearchResultItem {

	private final ItemID	id;
	private final String	label;


	public SearchResultItem( final ItemID id, final String label, final String[] tags ) {
		this.id = id;
		this.label = label;
	}


	public ItemID getID() { return this.id; }

	public String getLabel() { return this.label; }

}
