package x.y.h;

import android.content.Context;

/**
 * Stand-in of the ad SDK core: the package prefix of the ad implementation's classes.
 */
public class ao {
	public static String a(Context context) {
		return "x.y.h.";
	}
}
