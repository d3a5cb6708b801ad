/*
 * Interactive terminal front end that plugs this application's pieces into the shared CLI base
 * class. It supplies the log task control, opens a data store manager for the chosen config, and
 * provides the title, prompt parts, exit text, debug flag and a start command of "board". Its own
 * main starts it with the "default" config and skips Main's argument handling.
 */
package de.mn77.ttlog;

import de.mn77.base.version.U_Version;
import de.mn77.lib.terminal.CSI_COLOR_BG;
import de.mn77.lib.terminal.CSI_COLOR_FG;
import de.mn77.lib.terminal.MTerminal;
import de.mn77.tagterminal.A_TT_CLI;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.exception.Err_Xemy;
import de.mn77.ttlog.control.LogTaskControl;
import de.mn77.ttlog.data.DataStoreManager;

public class Main_CLI extends A_TT_CLI {

	private static final String	PROMPT_START	= "Chron";
	private static final String	PROMPT_MARK		= "› ";
	private static final String	EXIT_MESSAGE	= "Have a wonderful day!";


	public static void main( final String[] args ) {
		try {
			U_Version.init( Main.VERSION, false );
			final Main_CLI cli = new Main_CLI();
			cli.start( "default" );
		}
		catch( final Err_Xemy u ) { u.show(); }
		catch( final Throwable t ) { new Err_Xemy().show( t ); }
	}


	public Main_CLI() {
		super( new LogTaskControl() );
	}


	@Override
	protected I_DataStoreManager pConnect( final String config ) {
		return new DataStoreManager( config );
	}

	@Override
	protected String pExitMessage() { return Main_CLI.EXIT_MESSAGE; }

	@Override
	protected String pGetTitle() { return Main.NAME; }

	/**
	 * Prints the title, the short version and the version date. In raw mode it adds colours and
	 * uses an explicit "\r\n", because raw terminal mode does not return the carriage on a bare
	 * newline; otherwise it prints plain text.
	 */
	@Override
	protected void pHeadline( final MTerminal terminal, final String title ) {
		final String version_cli = Main.VERSION.toStringShort();
		final String version_date = Main.VERSION.getDateTime().getDate().toString();
		final String delimiter = "  /  ";

		if( terminal.isInRawMode() ) {
			terminal.print(
				CSI_COLOR_BG.BLUE, CSI_COLOR_FG.WHITE, title, CSI_COLOR_BG.DEFAULT,
				"  ", CSI_COLOR_FG.GREEN, version_cli,
				CSI_COLOR_FG.DARKGRAY, delimiter,
				CSI_COLOR_FG.LIGHTMAGENTA, version_date,
				CSI_COLOR_FG.DEFAULT,
				"\r\n\n"
			);
		}
		else {
			terminal.print(
				title,
				"  ", version_cli,
				delimiter, version_date, "\n\n"
			);
		}
	}

	@Override
	protected boolean pIsDebug() { return Main.DEBUG; }

	@Override
	protected String pPromptPrefix() { return Main_CLI.PROMPT_START; }

	@Override
	protected String pPromptSuffix() { return Main_CLI.PROMPT_MARK; }

	/**
	 * The board task runs first, so each session opens with the item list.
	 */
	@Override
	protected String pStartCmd() { return "board"; }

}
