// Stand-in for the maker's library de.mn77.base: a directory, created when missing.
package de.mn77.base.sys.file;

import java.io.File;

public class MDir {

	private final File dir;


	public MDir( final String path ) {
		this.dir = new File( path );
		this.dir.mkdirs();
	}


	public File getFile( final String name ) { return new File( this.dir, name ); }

}
