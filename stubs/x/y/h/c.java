package x.y.h;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in of the ad implementation's spots (class af.c()): no ad is fetched; show and hide set what the
 * is-showing calls report, the native spot and the splash are plain placeholder views. It is its own splash
 * settings object (p()), keeping the container that SplashViewSettings hands on (l); the other settings go unused.
 */
public class c {
	private boolean spotShowing;
	private boolean slideableSpotShowing;
	private ViewGroup splashViewContainer;
	private ViewGroup.LayoutParams splashViewLayoutParams;

	private c(Context context) {
	}

	public static c a(Context context) {
		return new c(context);
	}

	public void j(boolean autoJumpToTargetWhenShowFailed) {
	}

	public void k(Class targetClass) {
	}

	public void l(ViewGroup container, ViewGroup.LayoutParams layoutParams) {
		this.splashViewContainer = container;
		this.splashViewLayoutParams = layoutParams;
	}

	/** requestSpot: nothing to fetch */
	public void m() {
	}

	public void n(int imageType) {
	}

	public void o(int animationType) {
	}

	/** the splash settings object */
	public Object p() {
		return this;
	}

	/** showSplash: a placeholder view in the settings' container */
	public void q(Context context, Object settings) {
		c splash = (c) settings;
		if (splash.splashViewContainer == null) {
			return;
		}
		View view = b.placeholder(context, Color.rgb(200, 60, 40));
		if (splash.splashViewLayoutParams == null) {
			splash.splashViewContainer.addView(view);
		} else {
			splash.splashViewContainer.addView(view, splash.splashViewLayoutParams);
		}
	}

	public void r(Context context) {
		spotShowing = true;
	}

	public Boolean s() {
		return spotShowing;
	}

	public void t() {
		spotShowing = false;
	}

	public void u(Context context) {
		slideableSpotShowing = true;
	}

	public Boolean v() {
		return slideableSpotShowing;
	}

	public void w() {
		slideableSpotShowing = false;
	}

	/** the native spot view */
	public View x(Context context) {
		return b.placeholder(context, Color.rgb(40, 140, 70));
	}

	/** onPause, onStop, onDestroy, onAppExit: nothing is held */
	public void y() {
	}

	public void z() {
	}

	public void A() {
	}

	public void B() {
	}
}
