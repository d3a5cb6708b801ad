// Stand-in for the maker's library de.mn77.base: a version number a.b.c.
package de.mn77.base.version.data;

import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.base.data.datetime.MDateTime;

import java.io.File;
import java.net.URISyntaxException;

public class VersionData_ABCXS {

	private final int a, b, c;


	public VersionData_ABCXS( final int a, final int b, final int c ) {
		this.a = a;
		this.b = b;
		this.c = c;
	}


	/**
	 * The build's time: when the jar or class folder holding this class was written.
	 */
	public I_DateTime getDateTime() {
		try {
			return new MDateTime( new File( VersionData_ABCXS.class.getProtectionDomain().getCodeSource().getLocation().toURI() ).lastModified() );
		}
		catch( final URISyntaxException e ) {
			return new MDateTime();
		}
	}

	public String toStringFull() { return this.a + "." + this.b + "." + this.c; }

	public String toStringShort() { return this.a + "." + this.b; }

}
