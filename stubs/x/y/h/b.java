package x.y.h;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in of the ad implementation's banner (class af.b()): a plain placeholder view, no ad is fetched.
 */
public class b {
	private b(Context context) {
	}

	public static b a(Context context) {
		return new b(context);
	}

	/** a placeholder ad: a solid block with the word 广告 */
	static View placeholder(Context context, int color) {
		TextView view = new TextView(context);
		view.setText("广告");
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(color);
		view.setMinHeight(120);
		return view;
	}

	/** the banner view */
	public View h(Context context) {
		return placeholder(context, Color.rgb(30, 90, 160));
	}

	/** onDestroy: nothing is held */
	public void i() {
	}
}
