/*
 * Lists log items from every store as numbered lines of date and title, optionally limited to one
 * store and filtered by tags. exec collects the matching items store by store and records each
 * store's newest-first order in a fresh IdMap. It then prints all items together, sorted by date,
 * through showResult. The returned IdMap is what gives the printed numbers their meaning for later
 * commands.
 */
package de.mn77.ttlog.control;

import de.mn77.base.data.datetime.I_Date;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.struct.table.type.TypeTable2;
import de.mn77.base.data.util.U_StringArray;
import de.mn77.base.sys.MOut;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.task.A_Task;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.ttlog.data.container.LogItem;

import java.util.Map;

public class Task_Board extends A_Task {

	private static final String		CELL_DELIMITER	= " | ";

	/**
	 * Selects the tag match mode passed to searchTags; the capitalised board commands set it.
	 */
	private final boolean			or;


	public Task_Board( final I_DataStoreManager dsm, final IdMap idMap, final String[] input, final boolean or ) {
		super( dsm, idMap, input, 0, null );
		this.or = or;
	}


	@Override
	public void showResult( final IdMap map, final Iterable<Object> items ) {
		final StringBuilder sb = new StringBuilder();
		// Maps each item's absolute ID to the number the IdMap assigned it, and that number
		// becomes the first cell of each printed line.
		final Map<String, Integer> numbers = map.computeMap();
		for( final Object itemObj : items ) {
			final LogItem item = (LogItem)itemObj;
			this.iCell( sb, numbers.get( item.getID().getAbsolute() ), item.date, item.getTitle() );
		}
		MOut.print( sb.toString() );
	}


	@Override
	protected IdMap exec( final I_DataStoreManager dsm, final IdMap idMap, String[] args ) {

		// Extract preselection store number
		Integer storeID = null;
		String[] search = args;
		// Only a single digit from 1 to 9 counts as a store number, so "12" or "0" stays a search
		// tag.
		if( search.length >= 1 && search[0].matches( "[1-9]" ) ) {
			storeID = Lib_Comply.checkStoreID( dsm, search[0] );
			search = U_StringArray.cutFrom( search, 1 );
		}

		// All tags should be lowercase
		for( int i = 0; i < search.length; i++ )
			search[i] = search[i].toLowerCase();

		final IdMap newMap = new IdMap();
		final ArrayTable table = new ArrayTable( 2 ); // LogItem, Date

		for( final Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet() ) {
			// When tags are given, a store that cannot handle tags is skipped; when there are
			// none, that store is still listed.
			if( search.length != 0 && !store.getValue().canTags() ) continue;
			if( storeID != null && store.getKey() != storeID ) continue;

			final SearchResult result = //
				search.length == 0 ? store.getValue().items().searchAll() //
					: store.getValue().items().searchTags( search, this.or );

			final TypeTable2<SearchResultItem, I_Date> items = new TypeTable2<>( SearchResultItem.class, I_Date.class );

			for( final SearchResultItem sri : result ) {
				final ItemID id = sri.getID();
				final LogItem item = (LogItem)store.getValue().items().getItem( id, false );
				table.addRow( item, item.date );
				items.add( sri, item.date );
			}

			// Newest first
			items.sort( -2 );
			// Column 0 now holds the search results in date order, and that order is what gets
			// stored for this store in the new map.
			final Object[] selected = items.getColumn0();
			newMap.put( store.getKey(), selected, result.hasTags() );
		}

		// The combined table is sorted by its date column with a positive key, unlike the
		// per-store sort(-2).
		table.sort( 2 );
		this.showResult( newMap, table.getColumn( 0 ) );

		return newMap;
	}

	private void iCell( final StringBuilder sb, final Integer id, final I_Date date, final String title ) {
		sb.append( "  " );
		sb.append( id );
		sb.append( Task_Board.CELL_DELIMITER );
		sb.append( date.toStringDE() );
		sb.append( Task_Board.CELL_DELIMITER );
		sb.append( title );
		sb.append( "\n" );
	}

}
