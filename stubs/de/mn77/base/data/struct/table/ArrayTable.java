// Stand-in for the maker's library de.mn77.base: a table of rows.
package de.mn77.base.data.struct.table;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ArrayTable<T> implements Iterable<T[]> {

	private final List<T[]> rows = new ArrayList<>();


	public ArrayTable( final int columns ) {}


	@SafeVarargs
	public final void addRow( final T... row ) { this.rows.add( row ); }

	/**
	 * 0-based.
	 */
	public List<T> getColumn( final int index ) {
		final List<T> column = new ArrayList<>();
		for( final T[] row : this.rows )
			column.add( row[index] );
		return column;
	}

	@Override
	public Iterator<T[]> iterator() { return this.rows.iterator(); }

	/**
	 * Stable sort by the 1-based column; a negative one sorts descending.
	 */
	@SuppressWarnings( { "unchecked", "rawtypes" } )
	public void sort( final int column ) {
		final int index = Math.abs( column ) - 1;
		final Comparator<T[]> order = ( a, b ) -> ((Comparable)a[index]).compareTo( b[index] );
		this.rows.sort( column < 0 ? order.reversed() : order );
	}

}
