// Stand-in for the maker's library de.mn77.base: date formats.
package de.mn77.base.data.datetime.format;

public enum FORM_DATE {
	GROUP_ISO
}
