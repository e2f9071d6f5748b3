/*
 * Plays looping MIDI tracks from a fixed list of resource paths through one Player. play creates
 * the Player only when none exists, so switching tracks needs stop first, which closes it and
 * clears the field; index -1 means no music.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class MidiPlayer {

	public Player player;
	public String[] midiPaths = { "/0.mid", "/1.mid", "/2.mid",
			"/3.mid", "/4.mid", "/5.mid", "/6.mid",
			"/7.mid", "/8.mid", "/7.mid",
			"/10.mid","/11.mid","/12.mid",};

	public MidiPlayer() {
	}

	public void play(int index) {
		if (index == -1)return;
		if (player == null)
			player = createPlayer(midiPaths[index]);

		if (player == null)return;

		try {
			// Brings the Player from its current state up to started with loop count -1, repeating
			// endlessly; a Player already started is left alone.
			if (player.getState() == Player.UNREALIZED) {
				player.realize();
				player.prefetch();
				player.setLoopCount(-1);
				player.start();
			} else if (player.getState() == Player.REALIZED) {
				player.prefetch();
				player.setLoopCount(-1);
				player.start();
			} else if (player.getState() == Player.PREFETCHED) {
				player.setLoopCount(-1);
				player.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		if (player != null) {
			if(player.getState() != Player.CLOSED) player.close();
			if(player.getState() == Player.CLOSED)player = null;
		}
	}

	private Player createPlayer(String path) {

		Player p = null;
		try {
			p = Manager.createPlayer(GameConfig.openResource(this.getClass(), path),
					"audio/midi");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return p;
	}
}
