// Stand-in for the maker's library de.mn77.base: a point in time.
package de.mn77.base.data.datetime;

public interface I_DateTime {

	I_Date getDate();

	long getValueMilliseconds();

}
