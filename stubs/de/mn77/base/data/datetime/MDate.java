// Stand-in for the maker's library de.mn77.base: a date over java.time.
package de.mn77.base.data.datetime;

import de.mn77.base.data.datetime.format.FORM_DATE;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;

public class MDate implements I_Date {

	private static final DateTimeFormatter DE = DateTimeFormatter.ofPattern( "dd.MM.uuuu" ).withResolverStyle( ResolverStyle.STRICT );

	private final LocalDate date;


	public MDate() { this( LocalDate.now() ); }

	public MDate( final int year, final int month, final int day ) { this( LocalDate.of( year, month, day ) ); }

	/**
	 * Reads dd.MM.yyyy or ISO yyyy-MM-dd; anything else throws.
	 */
	public MDate( final String date ) { this( date.contains( "-" ) ? LocalDate.parse( date ) : LocalDate.parse( date, MDate.DE ) ); }

	MDate( final LocalDate date ) { this.date = date; }


	@Override
	public int compareTo( final I_Date other ) { return this.date.compareTo( ((MDate)other).date ); }

	@Override
	public String toStringDE() { return this.date.format( MDate.DE ); }

	/**
	 * GROUP_ISO, the only form, gives yyyy-MM-dd.
	 */
	@Override
	public String toString( final FORM_DATE form ) { return this.date.toString(); }

	@Override
	public String toString() { return this.date.toString(); }

}
