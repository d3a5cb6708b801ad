// Stand-in for the maker's library de.mn77.base: a list.
package de.mn77.base.data.struct;

import java.util.ArrayList;

public class SimpleList<T> extends ArrayList<T> implements I_List<T> {

	public SimpleList( final int capacity ) { super( capacity ); }

}
