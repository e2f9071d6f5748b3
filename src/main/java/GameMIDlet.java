import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: shows the one game canvas and runs its tick thread.
 */
public class GameMIDlet extends MIDlet {

	public Game game;

	protected void startApp() {
		// startApp can run again after a pause, so the game and its thread are made only once.
		if (game == null) {
			game = new Game(this);
			new Thread(game).start();
		}
		Display.getDisplay(this).setCurrent(game);
	}

	protected void pauseApp() {
	}

	/**
	 * The tick loop stops after its current tick, and the music stops.
	 */
	protected void destroyApp(boolean unconditional) {
		if (game != null) {
			game.running = false;
			game.midiPlayer.stop();
		}
	}
}
