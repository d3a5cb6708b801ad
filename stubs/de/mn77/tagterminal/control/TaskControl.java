// Stand-in for the maker's terminal framework: runs one command, the program's own first, then the framework's.
package de.mn77.tagterminal.control;

import de.mn77.base.data.group.Group2;
import de.mn77.base.data.util.U_StringArray;
import de.mn77.base.sys.file.MDir;
import de.mn77.tagterminal.data.EDIT_RESULT;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.I_TaskTool;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_TTOut;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Runs one command line. The program's own I_TaskControl is asked first, a bare number is rerun as
 * the default command (show when none is given), and the rest match the built-in switch, where an
 * uppercase first letter passes gui=true to the tool. Item numbers resolve through the idMap
 * field, loaded from a per-program file in java.io.tmpdir while the field is still null. A
 * non-null result, such as a listing or a search, replaces that numbering and is saved to the
 * file, so those numbers stay valid for later commands and later runs. Wrong argument counts and
 * unknown commands throw TagTerminalException, which exec prints as one line; other exceptions
 * reach the caller.
 */
@SuppressWarnings( { "rawtypes", "unchecked" } )
public class TaskControl {

	private static final String[]	HELP		= {
		"board, b [STORE] [TAG…]          all items, or those with every tag",
		"Board, B [STORE] [TAG…]          the same, with any of the tags",
		"date N [dd.MM.yyyy]              shows or sets the date of item N",
		"N                                runs the default command (show) on item N",
		"show N, open N, describe N       prints item N",
		"new [STORE], New [STORE]         writes a new item in the editor",
		"import FILE [STORE]              adds an item written in a file",
		"edit N, Edit N                   edits item N; a blank page moves it to the trash",
		"rename N, Rename N               changes the title of item N",
		"clone N, combine N M…            adds a copy of one item, or of several as one",
		"diff N M, Diff N M               compares two items",
		"export DIR                       writes every item to DIR/<title>.txt",
		"search W…, Search W…, title W…   items with every word, any word, every word in the title",
		"del N, trash, untrash N          moves to the trash, lists it, takes back",
		"tag N TAG…                       files item N under the tags",
		"list [created|changed|size|hits] [AMOUNT], count",
		"cd [TAG…], exit, quit            in the shell: context tags for board, leave",
		"help, manual, version" };

	private final I_TaskControl		control;
	private IdMap					idMap		= null;
	private String[]				contextTags	= {};


	public TaskControl( final I_TaskControl control ) { this.control = control; }


	/**
	 * Runs one command. A user error prints one line. A listing becomes the numbering, saved for a
	 * later run.
	 */
	public void exec( final I_DataStoreManager dsm, final String[] input ) {
		final File mapFile = new File( System.getProperty( "java.io.tmpdir" ), dsm.tool().getFilePrefix() + "numbers" );
		if( this.idMap == null )
			this.idMap = IdMap.load( mapFile );
		try {
			final IdMap result = this.iExec( dsm, dsm.tool(), input );
			if( result != null ) {
				this.idMap = result;
				result.save( mapFile );
			}
		}
		catch( final TagTerminalException e ) {
			Lib_TTOut.print( e.getMessage() );
		}
	}

	/**
	 * The shell's context tags, handed to the program's own commands.
	 */
	public void setContext( final String[] tags ) { this.contextTags = tags; }


	private void iArgs( final String[] args, final int min, final int max ) {
		if( args.length < min || args.length > max )
			throw new TagTerminalException( "Wrong number of arguments, see: help" );
	}

	private IdMap iExec( final I_DataStoreManager dsm, final I_TaskTool tool, final String[] input ) {
		if( input.length == 0 )
			return this.control.runEmpty( dsm, this.idMap );
		final String task = input[0];
		final String[] args = U_StringArray.cutFrom( input, 1 );
		final IdMap own = this.control.runTask( task, dsm, this.idMap, args, this.contextTags );
		if( own != null )
			return own;
		if( task.matches( "[0-9]+" ) ) {
			final TASK_DEFAULT def = this.control.defaultTask();
			return this.iExec( dsm, tool, new String[] { def == null ? "show" : def.name().toLowerCase(), task } );
		}
		final boolean gui = task.matches( "[A-Z].*" );
		final Collection<I_Store> stores = dsm.getDataStoreMap().values();

		switch( task ) {
			case "help", "manual" -> Arrays.stream( TaskControl.HELP ).forEach( Lib_TTOut::print );
			case "version" -> Lib_TTOut.print( String.valueOf( tool.getVersion() ) );
			case "show", "open", "describe" -> {
				this.iArgs( args, 1, 1 );
				final I_ItemData item = this.iItem( new ItemAccess( dsm, this.idMap, args[0], false ), task.equals( "show" ) );
				if( task.equals( "show" ) )
					Lib_TTOut.print( tool.convertForEdit( item ) );
				else if( task.equals( "describe" ) )
					Lib_TTOut.print( item.toDescribe() );
				else {
					final IdMap opened = this.control.runOpen( dsm, this.idMap, args );
					if( opened != null )
						return opened;
					tool.show( item, null );
				}
			}
			case "new", "New", "import" -> {
				final int files = task.equals( "import" ) ? 1 : 0;
				this.iArgs( args, files, files + 1 );
				final Integer store = Lib_Comply.checkStoreID( dsm, args.length > files ? args[files] : "1" );
				this.iAdd( dsm.getDataStoreMap().get( store ), files == 1 ? tool.importItem( new File( args[0] ) ) : tool.newItem( gui ) );
			}
			case "edit", "Edit", "rename", "Rename" -> {
				this.iArgs( args, 1, 1 );
				final ItemAccess access = new ItemAccess( dsm, this.idMap, args[0], true );
				final I_ItemData item = this.iItem( access, false );
				final Group2<EDIT_RESULT, I_ItemData> result = task.equalsIgnoreCase( "edit" ) ? tool.edit( item, gui ) : tool.rename( item, gui );
				if( result.o1 == EDIT_RESULT.SAME )
					Lib_TTOut.print( "Unchanged: " + args[0] );
				else if( result.o1 == EDIT_RESULT.CHANGED ) {
					access.getStore().items().update( result.o2 );
					Lib_TTOut.print( "Updated: " + args[0] );
				}
				else
					this.iTrash( access, args[0] );
			}
			case "clone", "combine" -> {
				final boolean clone = task.equals( "clone" );
				this.iArgs( args, clone ? 1 : 2, clone ? 1 : Integer.MAX_VALUE );
				final List<I_ItemData> items = new ArrayList<>();
				for( final String number : args )
					items.add( this.iItem( new ItemAccess( dsm, this.idMap, number, false ), false ) );
				this.iAdd( dsm.getDataStoreMap().get( items.get( 0 ).getID().storeID ), clone ? tool.clone( items.get( 0 ) ) : tool.combine( items ) );
			}
			case "diff", "Diff" -> {
				this.iArgs( args, 2, 2 );
				tool.diff( this.iItem( new ItemAccess( dsm, this.idMap, args[0], false ), false ), this.iItem( new ItemAccess( dsm, this.idMap, args[1], false ), false ), gui );
			}
			case "export" -> {
				this.iArgs( args, 1, 1 );
				final MDir dir = new MDir( args[0] );
				int amount = 0;
				for( final I_Store store : stores )
					for( final Object item : store.items().getAllItems() ) {
						tool.export( dir, (I_ItemData)item );
						amount++;
					}
				Lib_TTOut.print( "Exported: " + amount );
			}
			case "search", "Search", "title" -> {
				this.iArgs( args, 1, Integer.MAX_VALUE );
				final IdMap map = new IdMap();
				final List<Object> items = new ArrayList<>();
				for( final I_Store store : stores ) {
					final SearchResult result = store.items().search( args, task.equals( "Search" ), task.equals( "title" ) );
					final List<Object> found = new ArrayList<>();
					for( final SearchResultItem sri : result ) {
						found.add( sri );
						items.add( store.items().getItem( sri.getID(), false ) );
					}
					map.put( store.getStoreID(), found.toArray(), result.hasTags() );
				}
				tool.getBoard( map, null, false ).showResult( map, items );
				return map;
			}
			case "trash", "list" -> {
				final boolean trash = task.equals( "trash" );
				this.iArgs( args, 0, trash ? 0 : 2 );
				ITEM_META_TYPE type = null;
				int amount = 10;
				for( final String arg : args )
					if( arg.matches( "[0-9]{1,9}" ) )
						amount = Integer.parseInt( arg );
					else
						type = Arrays.stream( ITEM_META_TYPE.values() ).filter( t -> t.name().equalsIgnoreCase( arg ) ).findFirst()
							.orElseThrow( () -> new TagTerminalException( "Unknown list: " + arg ) );

				final IdMap map = new IdMap();
				int number = 0;
				for( final I_Store store : stores ) {
					final List<SearchResultItem> found = new ArrayList<>();
					if( trash )
						store.items().trash().forEach( found::add );
					else
						for( final ItemMetaData meta : (Collection<ItemMetaData>)(type == null ? store.items().getAllMetaData() : store.items().requestMetaData( type, false, amount ) ) )
							found.add( new SearchResultItem( meta.getID(), this.iValue( type, meta ) + " | " + meta.getTitle(), null ) );
					for( final SearchResultItem sri : found )
						Lib_TTOut.print( "  " + ++number + " | " + sri.getLabel() );
					map.put( store.getStoreID(), found.toArray(), false );
				}
				return map;
			}
			case "del" -> {
				this.iArgs( args, 1, 1 );
				this.iTrash( new ItemAccess( dsm, this.idMap, args[0], true ), args[0] );
			}
			case "untrash" -> {
				this.iArgs( args, 1, 1 );
				final ItemAccess access = new ItemAccess( dsm, this.idMap, args[0], false );
				access.getStore().items().unTrash( access.getID() );
				Lib_TTOut.print( "Restored: " + args[0] );
			}
			case "tag" -> {
				this.iArgs( args, 2, Integer.MAX_VALUE );
				final ItemAccess access = new ItemAccess( dsm, this.idMap, args[0], true );
				if( !access.getStore().canTags() )
					throw new TagTerminalException( "Store " + access.getStore().getStoreID() + " cannot hold tags." );
				for( int i = 1; i < args.length; i++ )
					access.getStore().tags().classify( access.getID(), args[i] );
				Lib_TTOut.print( "Tagged: " + args[0] );
			}
			case "count" -> {
				this.iArgs( args, 0, 0 );
				for( final I_Store store : stores )
					Lib_TTOut.print( "Store " + store.getStoreID() + ": " + store.items().getSize( false ) + " items, " + store.items().getSize( true ) + " in the trash" );
			}
			default -> throw new TagTerminalException( "Unknown command: " + task );
		}
		return null;
	}

	private void iAdd( final I_Store store, final I_ItemData item ) {
		Lib_TTOut.print( "Added: " + store.items().add( item ).getAbsolute() );
	}

	private I_ItemData iItem( final ItemAccess access, final boolean count ) {
		return (I_ItemData)access.getStore().items().getItem( access.getID(), count );
	}

	private void iTrash( final ItemAccess access, final String number ) {
		access.getStore().items().moveToTrash( access.getID() );
		Lib_TTOut.print( "Moved to the trash: " + number );
	}

	private Object iValue( final ITEM_META_TYPE type, final ItemMetaData meta ) {
		if( type == null )
			return meta.getCreated();
		return switch( type ) {
			case CREATED -> meta.getCreated();
			case CHANGED -> meta.getChanged();
			case SIZE -> meta.getSize();
			case HITS -> meta.getHits();
		};
	}

}
