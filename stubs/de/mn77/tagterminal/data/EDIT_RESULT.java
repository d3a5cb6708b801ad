// Stand-in for the maker's terminal framework: the outcome of an edit.
package de.mn77.tagterminal.data;

public enum EDIT_RESULT {
	SAME, CHANGED, DELETED
}
