// Stand-in for the maker's library de.mn77.base: a list.
package de.mn77.base.data.struct;

import java.util.List;

public interface I_List<T> extends List<T> {

	default T removeIndex( final int index ) { return this.remove( index ); }

}
