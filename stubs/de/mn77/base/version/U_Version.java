// Stand-in for the maker's library de.mn77.base: version setup, which this stand-in does not need.
package de.mn77.base.version;

import de.mn77.base.version.data.VersionData_ABCXS;

public class U_Version {

	public static void init( final VersionData_ABCXS version, final boolean check ) {}

}
