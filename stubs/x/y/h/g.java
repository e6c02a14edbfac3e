package x.y.h;

import android.content.Context;

/**
 * Stand-in of the ad SDK core: the base of the facade's managers, keeping the context.
 */
public class g {
	protected Context a_3;

	public g(Context context) {
		this.a_3 = context;
	}
}
