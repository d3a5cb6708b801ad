// Stand-in for the maker's library de.mn77.base: a date and time to the second, over java.time.
package de.mn77.base.data.datetime;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

/**
 * Wraps a zoneless LocalDateTime; milliseconds convert via the default zone, and now drops
 * sub-second parts.
 */
public class MDateTime implements I_DateTime {

	private final LocalDateTime time;


	public MDateTime() { this.time = LocalDateTime.now().truncatedTo( ChronoUnit.SECONDS ); }

	public MDateTime( final int year, final int month, final int day, final int hour, final int minute, final int second ) {
		this.time = LocalDateTime.of( year, month, day, hour, minute, second );
	}

	public MDateTime( final long milliseconds ) {
		this.time = LocalDateTime.ofInstant( Instant.ofEpochMilli( milliseconds ), ZoneId.systemDefault() );
	}


	@Override
	public I_Date getDate() { return new MDate( this.time.toLocalDate() ); }

	@Override
	public long getValueMilliseconds() { return this.time.atZone( ZoneId.systemDefault() ).toInstant().toEpochMilli(); }

	@Override
	public String toString() { return this.time.toString().replace( 'T', ' ' ); }

}
