import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

/**
 * Sets up MicroEmulator's device the way Headless does, so tests can make images, fonts and the
 * game canvas without starting a MIDlet; and drives a game by ticks and keys.
 */
public class Emulator {

	private static boolean ready;

	public static synchronized Game newGame() throws Exception {
		if (!ready) {
			Field f = Headless.class.getDeclaredField("emulator");
			f.setAccessible(true);
			Common common = (Common) f.get(new Headless());
			common.initParams(new ArrayList(Arrays.asList(new String[] {"--resizableDevice", "240", "320"})),
					new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
			// images are looked up through the current MIDlet's class
			MIDletBridge.setThreadMIDletContext(new MIDletContext());
			new GameMIDlet();
			ready = true;
		}
		SmsPayment.setPaid(false);
		return new Game(null);
	}

	public static void fire(Game game) {
		game.keyPressed(game.getKeyCode(Canvas.FIRE));
	}

	// A tick; FIRE once the dialog's text is all shown, as a reader would.
	public static void tick(Game game) {
		game.tick();
		if (game.dialog != null && game.dialog.lineFull && game.dialog.scrollState == 0)
			fire(game);
	}

	// Ticks until the scene ends or the game stops at a prompt.
	public static void playScene(Game game) {
		for (int i = 0; i < 20000 && game.script != null && !game.paywall; i++)
			tick(game);
	}
}
