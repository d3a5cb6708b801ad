// Stand-in for the maker's library de.mn77.base: a table of two typed columns.
package de.mn77.base.data.struct.table.type;

import de.mn77.base.data.struct.table.ArrayTable;

public class TypeTable2<A, B> extends ArrayTable<Object> {

	public TypeTable2( final Class<A> type1, final Class<B> type2 ) { super( 2 ); }


	public void add( final A a, final B b ) { this.addRow( a, b ); }

	public Object[] getColumn0() { return this.getColumn( 0 ).toArray(); }

}
