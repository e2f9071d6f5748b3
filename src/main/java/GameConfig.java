import java.io.InputStream;

/**
 * Settings read by the drawing, map, music and weapon code, and the one way resources are opened.
 * Every switch is off.
 */
public class GameConfig {

	/**
	 * Plain statics, all false unless code sets them.
	 */
	public static boolean textDrawDisabled, arcDrawDisabled, abort, disabled, hidden;

	/**
	 * All resources load here, with paths resolved against owner by Class.getResourceAsStream.
	 */
	public static InputStream openResource(Class owner, String path) {
		return owner.getResourceAsStream(path);
	}

	public static boolean isTextDrawDisabled() {
		return textDrawDisabled;
	}

	public static boolean isArcDrawDisabled() {
		return arcDrawDisabled;
	}

	public static boolean shouldAbort() {
		return abort;
	}

	public static boolean isDisabled() {
		return disabled;
	}

	public static boolean isHidden() {
		return hidden;
	}
}
