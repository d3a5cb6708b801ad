// Stand-in for the maker's terminal framework: the numbers that the last listing showed, 1, 2, … across stores.
package de.mn77.tagterminal.data.container;

import de.mn77.base.data.convert.ConvertSequence;
import de.mn77.base.sys.file.U_TextFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdMap {

	private final List<ItemID> ids = new ArrayList<>();


	public IdMap() {}

	/**
	 * Keeps the numbers of the old map; key is the number that was used.
	 */
	public IdMap( final IdMap old, final String key ) { this.ids.addAll( old.ids ); }


	public static IdMap load( final File file ) {
		final IdMap map = new IdMap();
		if( file.exists() )
			for( final String line : U_TextFile.read( file ).split( "\n" ) )
				if( line.contains( ":" ) ) {
					final String[] id = line.split( ":" );
					map.ids.add( new ItemID( Integer.parseInt( id[0] ), Integer.parseInt( id[1] ) ) );
				}
		return map;
	}

	/**
	 * Absolute ID to number.
	 */
	public Map<String, Integer> computeMap() {
		final Map<String, Integer> map = new HashMap<>();
		for( int i = 0; i < this.ids.size(); i++ )
			map.put( this.ids.get( i ).getAbsolute(), i + 1 );
		return map;
	}

	/**
	 * Null for an unknown number.
	 */
	public ItemID get( final int number ) { return number >= 1 && number <= this.ids.size() ? this.ids.get( number - 1 ) : null; }

	/**
	 * Appends the selected results (SearchResultItem) of a store in their order.
	 */
	public void put( final int storeID, final Object[] selected, final boolean hasTags ) {
		for( final Object item : selected )
			this.ids.add( ((SearchResultItem)item).getID() );
	}

	public void save( final File file ) { U_TextFile.set( file, ConvertSequence.toString( "\n", this.ids ) ); }

}
