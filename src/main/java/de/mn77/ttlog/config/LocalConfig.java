/*
 * Loads a line-based key = value config from the user's home and turns it into stores and editor
 * commands. If the file is missing it is first written with the defaults. The constructor parses
 * every line into fields. createStores and getEditor then read only those fields, so the file is
 * read once per instance. A store's position among the store lines becomes its id, counted from 1.
 */
package de.mn77.ttlog.config;

import de.mn77.base.error.Err;
import de.mn77.base.sys.file.U_TextFile;
import de.mn77.tagterminal.config.I_TT_Config;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.ttlog.Main;
import de.mn77.ttlog.data.store.demo.Store_Demo;
import de.mn77.ttlog.data.store.mariadb.Store_MariaDB;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads ~/.config/chron/NAME.cfg, written with the defaults when it is missing.
 */
public class LocalConfig implements I_TT_Config {

	/**
	 * The keys used here must match the constructor's switch, since a freshly written file is
	 * parsed at once.
	 */
	private static final String	DEFAULT	= "# Stores, numbered from 1 in this order: demo, or mariadb HOST PORT DATABASE USER PASSWORD\n"
		+ "store = demo\n"
		+ "# Editor commands; the file to edit is added as the last argument\n"
		+ "editor = vi\n"
		+ "editor_gui = gedit\n";

	/**
	 * Each entry is one store line split on whitespace: the kind first, then its arguments, kept
	 * in file order.
	 */
	private final List<String[]>	stores	= new ArrayList<>();
	/**
	 * Stays null when the key is absent; a repeated key keeps the last value.
	 */
	private String					editor;
	private String					editorGui;


	public LocalConfig( final String name ) {
		final File file = new File( System.getProperty( "user.home" ), ".config/" + Main.USER_CONFIG_DIR + "/" + name + ".cfg" );
		// The parent directories are created first so the default file can be written on a first
		// start.
		if( !file.exists() ) {
			file.getParentFile().mkdirs();
			U_TextFile.set( file, LocalConfig.DEFAULT );
		}

		for( final String line : U_TextFile.read( file ).split( "\n" ) ) {
			// Only whole-line comments are skipped, so "editor = vi # x" gives the value "vi # x".
			if( line.isBlank() || line.trim().startsWith( "#" ) )
				continue;
			// The limit of 2 keeps any '=' inside the value; a line without '=' gives an empty
			// value, so "store" alone later fails as "Unknown store: ".
			final String[] pair = line.split( "=", 2 );
			final String value = pair.length == 2 ? pair[1].trim() : "";
			switch( pair[0].trim() ) {
				case "store":
					this.stores.add( value.split( "\\s+" ) );
					break;
				case "editor":
					this.editor = value;
					break;
				case "editor_gui":
					this.editorGui = value;
					break;
				default:
					Err.invalid( "Unknown line in " + file + ": " + line );
			}
		}
	}


	@Override
	public Map<Integer, I_Store> createStores() {
		final Map<Integer, I_Store> result = new TreeMap<>();
		for( final String[] store : this.stores ) {
			// Every successful put adds one entry, so the ids run 1, 2, … in file order, and the
			// TreeMap keeps them ascending.
			final int id = result.size() + 1;
			switch( store[0] ) {
				case "demo":
					result.put( id, new Store_Demo( id ) );
					break;
				case "mariadb":
					result.put( id, new Store_MariaDB( id, Arrays.copyOfRange( store, 1, store.length ) ) );
					break;
				default:
					Err.invalid( "Unknown store: " + store[0] );
			}
		}
		return result;
	}

	/**
	 * Either command may be null when its key is absent from the file.
	 */
	@Override
	public String getEditor( final boolean gui ) { return gui ? this.editorGui : this.editor; }

}
