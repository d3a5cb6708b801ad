// Stand-in for the maker's terminal framework: helpers for a program's tool.
package de.mn77.tagterminal.util;

import de.mn77.base.data.group.Group2;
import de.mn77.base.sys.file.MDir;
import de.mn77.base.sys.file.U_TextFile;
import de.mn77.tagterminal.data.EDIT_RESULT;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.exception.TagTerminalException;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.StringJoiner;
import java.util.TreeSet;

public class U_TaskTool {

	public static String combineContent( final List<String> parts ) {
		final StringJoiner sj = new StringJoiner( "\n\n" );
		for( final String part : parts )
			sj.add( part.strip() );
		return sj.toString();
	}

	public static String[] combineTags( final List<I_ItemData> items ) {
		final TreeSet<String> tags = new TreeSet<>();
		for( final I_ItemData item : items )
			if( item.getTags() != null )
				Collections.addAll( tags, item.getTags() );
		return tags.toArray( new String[0] );
	}

	public static String combineTitles( final List<I_ItemData> items ) {
		final StringJoiner sj = new StringJoiner( " + " );
		for( final I_ItemData item : items )
			sj.add( item.getTitle() );
		return sj.toString();
	}

	/**
	 * Writes DIR/<title>.txt; characters unfit for a file name become _.
	 */
	public static void exportToTxtFile( final MDir dir, final I_ItemData item, final String text ) {
		U_TextFile.set( dir.getFile( item.getTitle().replaceAll( "[/\\\\:*?\"<>|\\x00-\\x1f]", "_" ) + ".txt" ), text );
	}

	/**
	 * Opens the title in the editor; CHANGED with the new title (the first line), else SAME.
	 */
	public static Group2<EDIT_RESULT, I_ItemData> rename( final I_ItemData item, final boolean gui, final String prefix, final I_DataStoreManager dsm ) {
		try {
			final File file = File.createTempFile( prefix, ".txt" );
			U_TextFile.set( file, item.getTitle() + "\n" );
			Lib_External.editFile( dsm, file.getAbsolutePath(), gui );
			final String title = U_TextFile.read( file ).strip().split( "\n" )[0].strip();
			file.delete();
			if( title.isEmpty() || title.equals( item.getTitle() ) )
				return new Group2<>( EDIT_RESULT.SAME, item );
			item.setTitle( title );
			return new Group2<>( EDIT_RESULT.CHANGED, item );
		}
		catch( final IOException | InterruptedException e ) {
			throw new TagTerminalException( e );
		}
	}

}
