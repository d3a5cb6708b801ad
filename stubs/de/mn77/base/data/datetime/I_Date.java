// Stand-in for the maker's library de.mn77.base: a calendar date.
package de.mn77.base.data.datetime;

import de.mn77.base.data.datetime.format.FORM_DATE;

public interface I_Date extends Comparable<I_Date> {

	String toStringDE();

	String toString( FORM_DATE form );

	default boolean isGreater( final I_Date other ) { return this.compareTo( other ) > 0; }

}
