// Stand-in for the maker's library de.mn77.base: quotes text for SQL.
package de.mn77.base.data.form;

public class FormString {

	/**
	 * A MariaDB string literal: ' and \ are escaped.
	 */
	public static String quoteForSQL( final String s ) {
		return "'" + s.replace( "\\", "\\\\" ).replace( "'", "\\'" ) + "'";
	}

}
