// Stand-in for the maker's terminal framework: a command with its argument count.
package de.mn77.tagterminal.task;

import de.mn77.base.sys.MOut;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.exception.TagTerminalException;

public abstract class A_Task {

	private final I_DataStoreManager	dsm;
	private final IdMap					idMap;
	private final String[]				input;
	private final int					min;
	private final Integer				max;


	/**
	 * max null is no limit.
	 */
	public A_Task( final I_DataStoreManager dsm, final IdMap idMap, final String[] input, final int min, final Integer max ) {
		this.dsm = dsm;
		this.idMap = idMap;
		this.input = input == null ? new String[0] : input;
		this.min = min;
		this.max = max;
	}


	public IdMap exec() {
		if( this.input.length < this.min || this.max != null && this.input.length > this.max )
			throw new TagTerminalException( "Wrong number of arguments, see: help" );
		return this.exec( this.dsm, this.idMap, this.input );
	}

	public void showResult( final IdMap map, final Iterable<Object> items ) {
		for( final Object item : items )
			MOut.print( item );
	}

	protected abstract IdMap exec( I_DataStoreManager dsm, IdMap idMap, String[] args );

}
