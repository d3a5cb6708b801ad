/*
 * Keeps log items in a list in memory and answers the item-store interface from it: adding,
 * updating, trashing, counting, sorting metadata and searching. Every read skips the empty slots
 * that delete leaves. search, searchAll and requestMetaData also skip trashed items, while trash()
 * lists only them. Items are held by reference, so moveToTrash and unTrash change the stored item
 * directly.
 */
package de.mn77.ttlog.data.store.demo;

import de.mn77.base.data.datetime.MDate;
import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.ttlog.data.container.LogItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

/**
 * In-memory item table. An item's internalID is its 1-based position in the list, so ID n is
 * data.get(n - 1). A deleted item leaves its slot empty (null), so later IDs keep their places.
 */
public class Store_Demo_Items implements I_Store_Items<LogItem> {

	private final ArrayList<LogItem>	data	= new ArrayList<>();
	private final int					storeID;


	public Store_Demo_Items( final int storeID ) {
		this.storeID = storeID;

		// Four sample items with IDs 1 to 4 fill slots 0 to 3, which keeps the position rule; none
		// is trashed and none has tags.
		final LogItem item1 = new LogItem( new ItemID( storeID, 1 ), new MDate( 2025, 1, 1 ), "Alex Muster", "TestText", new MDateTime( 2021, 2, 13, 9, 12, 15 ), new MDateTime( 2021, 2, 13, 9, 12, 15 ), 0, false, null );
		final LogItem item2 = new LogItem( new ItemID( storeID, 2 ), new MDate( 2025, 2, 12 ), "Berta Muster", "Foo\n bla", new MDateTime( 2021, 2, 12, 7, 32, 56 ), new MDateTime( 2021, 2, 12, 7, 32, 56 ), 0, false, null );
		final LogItem item3 = new LogItem( new ItemID( storeID, 3 ), new MDate( 2025, 3, 23 ), "Carla Muster", "Lala\nla", new MDateTime( 2021, 2, 13, 12, 14, 16 ), new MDateTime( 2021, 2, 13, 12, 14, 16 ), 0, false, null );
		final LogItem item4 = new LogItem( new ItemID( storeID, 4 ), new MDate( 2025, 4, 3 ), "Tester Testi", "Tüdelü", new MDateTime( 2021, 2, 13, 12, 14, 16 ), new MDateTime( 2021, 2, 13, 12, 14, 16 ), 0, false, null );

		this.data.add( item1 );
		this.data.add( item2 );
		this.data.add( item3 );
		this.data.add( item4 );
	}

	@Override
	public ItemID add( final LogItem s ) {
		// The new ID is the new list size; for example, a fifth item gets internalID 5.
		final ItemID id = new ItemID( this.storeID, this.data.size() + 1 );
		// A copy is stored under the new ID, so the caller's item keeps its own ID; because
		// deleted slots stay in the list, a used ID is not handed out again until deleteAll
		// empties it.
		this.data.add( new LogItem( id, s.date, s.getTitle(), s.text, s.getCreated(), s.getChanged(), s.getHits(), s.getTrash(), s.getTags() ) );
		return id;
	}

	@Override
	public void delete( final ItemID id ) {
		// Only the slot is cleared and the list size stays, so the next add still numbers after
		// it; an ID outside 1 to size makes set throw IndexOutOfBoundsException.
		this.data.set( id.internalID - 1, null );
	}
	
	@Override
	public void deleteAll() {
		// After clearing, the next add gets internalID 1 again.
		this.data.clear();
	}

	@Override
	public List<LogItem> getAllItems() {
		final List<LogItem> result = new ArrayList<>();
		// Copying first and then dropping nulls leaves the stored list unchanged; trashed items
		// are kept.
		result.addAll( this.data );
		result.removeIf( s -> s == null );
		return result;
	}

	@Override
	public Collection<ItemMetaData> getAllMetaData() {
		final ArrayList<ItemMetaData> result = new ArrayList<>();
		for( final LogItem s : this.data ) {
			if( s == null )
				continue;
			final ItemMetaData item = new ItemMetaData( s );
			result.add( item );
		}

		return result;
	}

	public LogItem getItem( final int id ) {
		// Rejects ids outside 1 to the current list size before indexing; a deleted slot inside
		// that range still returns null.
		this.iCheckID( id );
		return this.data.get( id - 1 );
	}

	@Override
	public LogItem getItem( final ItemID id, final boolean count ) {
		// Indexes directly without a range check; count has no effect here, so no hit is recorded.
		return this.data.get( id.internalID - 1 );
	}

	@Override
	public int getSize( final boolean trash ) {
		int size = 0;
		// Counts only live items whose trash flag equals the argument, so getSize(false) plus
		// getSize(true) gives all live items.
		for( final LogItem s : this.data )
			if( s != null && s.getTrash() == trash )
				size++;
		return size;
	}

	@Override
	public boolean isIdValid( final ItemID id ) {
		// True only for an ID inside 1 to size whose slot is not empty; after delete of ID 2, that
		// ID is in range but invalid.
		if( id.internalID >= 1 && id.internalID <= this.data.size() && this.data.get( id.internalID - 1 ) != null )
			return true;
		return false;
	}

	@Override
	public boolean isInTrash( final ItemID id ) {
		return this.getItem( id, false ).getTrash();
	}

	@Override
	public void moveToTrash( final ItemID id ) {
		// Goes through the bounds-checked getItem(int) and sets the flag on the stored item
		// itself.
		this.getItem( id.internalID ).setTrash( true );
	}

	@Override
	public List requestMetaData( final ITEM_META_TYPE sort, final boolean asc, final int requestedAmount ) {
		// As in the MariaDB store: without trash, and any sort type other than CREATED, CHANGED or
		// SIZE orders by hits.
		final Function<ItemMetaData, Long> key = sort == ITEM_META_TYPE.CREATED ? m -> m.getCreated().getValueMilliseconds()
			: sort == ITEM_META_TYPE.CHANGED ? m -> m.getChanged().getValueMilliseconds()
			: sort == ITEM_META_TYPE.SIZE ? ItemMetaData::getSize : m -> (long)m.getHits();
		// getAllMetaData has already dropped the deleted slots.
		final List<ItemMetaData> result = new ArrayList<>( this.getAllMetaData() );
		result.removeIf( ItemMetaData::getTrash );
		result.sort( asc ? Comparator.comparing( key ) : Comparator.comparing( key ).reversed() );
		// The end index is capped at the list size: with three items and requestedAmount 10, all
		// three are returned.
		return result.subList( 0, Math.min( requestedAmount, result.size() ) );
	}

	@Override
	public SearchResult search( final String[] searchWords, final boolean or, final boolean onlyTitle ) {
		final SearchResult result = new SearchResult( false );
		for( final LogItem s : this.data ) {
			// Only the title is searched when onlyTitle is set; its empty text matches no word.
			if( s != null && !s.getTrash() && this.iSearch( searchWords, s.getTitle(), onlyTitle ? "" : s.text, or ) ) {
				final SearchResultItem item = new SearchResultItem( s.getID(), s.date.toStringDE() + " | " + s.getTitle(), null );
				result.add( item );
			}
		}
		return result;
	}

	@Override
	public SearchResult searchAll() {
		final SearchResult result = new SearchResult( false );
		for( final LogItem s : this.data ) {
			if( s == null || s.getTrash() )
				continue;
			// Here date and title are joined by a single space, where search and trash use " | ".
			final SearchResultItem item = new SearchResultItem( s.getID(), s.date.toStringDE() + " " + s.getTitle(), null );
			result.add( item );
		}
		return result;
	}

	@Override
	public SearchResult searchTags( final String[] searchTags, final boolean or ) {
		// Returns an empty result for any input.
		return new SearchResult( false );
	}

	@Override
	public SearchResult trash() {
		final SearchResult result = new SearchResult( false );
		for( final LogItem s : this.data )
			if( s != null && s.getTrash() )
				result.add( new SearchResultItem( s.getID(), s.date.toStringDE() + " | " + s.getTitle(), null ) );
		return result;
	}

	public void unTrash( final ItemID id ) {
		// Like moveToTrash, checks the ID range first and then clears the flag on the stored item.
		this.getItem( id.internalID ).setTrash( false );
	}

	@Override
	public void update( final LogItem s ) {
		// The item's own ID picks the slot, so the whole stored object is replaced.
		MOut.dev( "Save: ID=" + s.getID() + "  Title=" + s.getTitle() );
		this.data.set( s.getID().internalID - 1, s );
	}


	private void iCheckID( final int id ) {
		Err.ifOutOfBounds( 1, this.data.size(), id );
	}

	/**
	 * Title, text and search words are lowercased, so case does not matter. With OR, the first
	 * word found in either field gives true. With AND, every word must occur in the title or the
	 * text. An empty word array gives false for OR and true for AND.
	 */
	private boolean iSearch( final String[] search, final String title, final String text, final boolean or ) {
		if( or ) {
			for( final String s : search )
				if( title.toLowerCase().contains( s.toLowerCase() ) || text.toLowerCase().contains( s.toLowerCase() ) )
					return true;
			return false;
		}
		else {
			for( final String s : search )
				if( !title.toLowerCase().contains( s.toLowerCase() ) && !text.toLowerCase().contains( s.toLowerCase() ) )
					return false;
			return true;
		}
	}

}
