package x.y.h;

import android.content.Context;

/**
 * Stand-in of the ad SDK core: holds the context and the listener last given.
 */
public class ag {
	private static final ag instance = new ag();
	private Context context;
	private Object listener;

	public static ag a() {
		return instance;
	}

	public void a(Context context) {
		this.context = context;
	}

	public void a(Object listener) {
		this.listener = listener;
	}
}
