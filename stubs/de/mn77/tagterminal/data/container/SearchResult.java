// Stand-in for the maker's terminal framework: the items that a search found.
package de.mn77.tagterminal.data.container;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchResult implements Iterable<SearchResultItem> {

	private final List<SearchResultItem>	items	= new ArrayList<>();
	private final boolean					hasTags;


	public SearchResult( final boolean hasTags ) { this.hasTags = hasTags; }


	public void add( final SearchResultItem item ) { this.items.add( item ); }

	public boolean hasTags() { return this.hasTags; }

	@Override
	public Iterator<SearchResultItem> iterator() { return this.items.iterator(); }

}
