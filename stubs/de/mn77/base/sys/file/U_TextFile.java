// Stand-in for the maker's library de.mn77.base: reads and writes UTF-8 text files.
package de.mn77.base.sys.file;

import de.mn77.base.error.Err_FileSys;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads or writes a whole file, turning IOException into Err_FileSys.
 */
public class U_TextFile {

	public static String read( final File file ) {
		try {
			return Files.readString( file.toPath() );
		}
		catch( final IOException e ) {
			throw new Err_FileSys( "File not readable: " + file );
		}
	}

	public static void set( final File file, final String text ) {
		try {
			Files.writeString( file.toPath(), text );
		}
		catch( final IOException e ) {
			throw new Err_FileSys( "File not writable: " + file );
		}
	}

}
