// Stand-in for the maker's terminal framework: the command that a bare number runs.
package de.mn77.tagterminal.control;

public enum TASK_DEFAULT {
	SHOW, OPEN, EDIT
}
