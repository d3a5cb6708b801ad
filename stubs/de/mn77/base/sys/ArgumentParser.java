// Stand-in for the maker's library de.mn77.base: -x is a switch, --k=v a property, the rest are the others.
package de.mn77.base.sys;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ArgumentParser {

	private final List<String>			switches	= new ArrayList<>();
	private final Map<String, String>	propertys	= new LinkedHashMap<>();
	private final List<String>			others		= new ArrayList<>();


	/**
	 * The program allows all three kinds.
	 */
	public ArgumentParser( final boolean switches, final boolean propertys, final boolean others ) {}


	public String[] getOthers() { return this.others.toArray( new String[0] ); }

	public Map<String, String> getPropertys() { return this.propertys; }

	public List<String> getSwitches() { return this.switches; }

	public void parse( final String[] args ) {
		for( final String arg : args ) {
			if( arg.startsWith( "--" ) ) {
				final String[] pair = arg.substring( 2 ).split( "=", 2 );
				this.propertys.put( pair[0], pair.length == 2 ? pair[1] : "" );
			}
			else if( arg.startsWith( "-" ) && arg.length() > 1 )
				this.switches.add( arg.substring( 1 ) );
			else
				this.others.add( arg );
		}
	}

}
