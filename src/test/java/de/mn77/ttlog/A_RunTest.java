package de.mn77.ttlog;

import org.junit.jupiter.api.io.TempDir;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the program in its own JVM as a user does, with a temp home holding the config. The
 * editor copies the prepared page over the file it edits.
 */
public abstract class A_RunTest {

	@TempDir
	protected Path home;


	protected void config( final String... stores ) throws Exception {
		final String page = this.home.resolve( "page.txt" ).toString();
		final StringBuilder sb = new StringBuilder();
		for( final String store : stores )
			sb.append( "store = " + store + "\n" );
		sb.append( "editor = cp " + page + "\neditor_gui = cp " + page + "\n" );
		Files.writeString( Files.createDirectories( this.home.resolve( ".config/chron" ) ).resolve( "default.cfg" ), sb );
	}

	/**
	 * The page that the editor saves.
	 */
	protected void page( final String text ) throws Exception {
		Files.writeString( this.home.resolve( "page.txt" ), text );
	}

	protected String run( final String input, final String... args ) throws Exception {
		return this.runClass( Main.class, input, args );
	}

	protected String runClass( final Class<?> main, final String input, final String... args ) throws Exception {
		final List<String> cmd = new ArrayList<>( List.of( ProcessHandle.current().info().command().get(), "-Duser.home=" + this.home,
			"-Djava.io.tmpdir=" + this.home, "-cp", System.getProperty( "java.class.path" ), main.getName() ) );
		cmd.addAll( List.of( args ) );
		final Process process = new ProcessBuilder( cmd ).redirectErrorStream( true ).start();
		process.getOutputStream().write( input.getBytes( StandardCharsets.UTF_8 ) );
		process.getOutputStream().close();
		final String output = new String( process.getInputStream().readAllBytes(), StandardCharsets.UTF_8 );
		process.waitFor();
		return output;
	}

}
