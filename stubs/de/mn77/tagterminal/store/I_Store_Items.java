// Stand-in for the maker's terminal framework: the items of a store.
package de.mn77.tagterminal.store;

import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.data.container.SearchResult;

import java.util.Collection;
import java.util.List;

public interface I_Store_Items<T> {

	ItemID add( T item );

	default void delete( final ItemID id ) { throw new UnsupportedOperationException(); }

	default void deleteAll() { throw new UnsupportedOperationException(); }

	List<T> getAllItems();

	Collection<ItemMetaData> getAllMetaData();

	T getItem( ItemID id, boolean count );

	int getSize( boolean trash );

	boolean isIdValid( ItemID id );

	boolean isInTrash( ItemID id );

	void moveToTrash( ItemID id );

	Collection<ItemMetaData> requestMetaData( ITEM_META_TYPE sort, boolean asc, int requestedAmount );

	SearchResult search( String[] searchWords, boolean or, boolean onlyTitle );

	SearchResult searchAll();

	SearchResult searchTags( String[] searchTags, boolean or );

	SearchResult trash();

	void unTrash( ItemID id );

	void update( T item );

}
