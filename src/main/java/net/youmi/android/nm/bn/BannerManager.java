/*
 * Exposes a process-wide banner manager that forwards its work through at.a to an implementation
 * object created on demand by initImpl. getBannerView and onDestroy catch every exception, so a
 * failure shows up only as a null view. onDestroy clears both fields and the singleton, so the
 * next getInstance builds a fresh manager.
 */
package net.youmi.android.nm.bn;

import android.content.Context;
import android.view.View;

import x.y.h.af;
import x.y.h.ag;
import x.y.h.ao;
import x.y.h.at;
import x.y.h.g;

/**
 * 展示横幅广告
 */
public final class BannerManager extends g {

	private static BannerManager instance;
	private Class implClass;
	private Object implObject;

	private BannerManager(Context context) {
		super(context);
	}

	private void initImpl() {
		try {
			// Each field is filled only while it is null, so later calls reuse the first result.
			// If a step throws, its field stays null and the next call tries again.
			if (this.implClass == null) {
				this.implClass = at.a(ao.a(a_3) + af.b());
			}
			if (this.implObject == null) {
				this.implObject = at.a(this.implClass.getName(), af.a(), new Class[] { Context.class },
						new Object[] { a_3 });
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 获取BannerManager单例
	 */
	public synchronized static BannerManager getInstance(Context context) {
		if (instance == null) {
			// The first caller's context is kept; later calls return this instance whatever
			// context they pass, until onDestroy clears it.
			instance = new BannerManager(context);
		}
		return instance;
	}

	/**
	 * 获取广告条
	 * 
	 * @param context
	 *           上下文
	 * @param listener
	 *           bannerView监听
	 * @return 广告条View，失败时为null
	 */
	public View getBannerView(Context context, BannerViewListener listener) {
		try {
			ag.a().a(a_3);
			ag.a().a(listener);
			initImpl();
			Object obj = at.a(this.implClass, af.h(), new Class[] { Context.class }, this.implObject,
					new Object[] { context });
			// Any non-View result, including null, falls through to the null return.
			if (obj instanceof View) {
				return (View) obj;
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 销毁BannerManager内部持有资源
	 */
	public void onDestroy() {
		try {
			initImpl();
			at.a(this.implClass, af.i(), null, this.implObject, null);
		} catch (Exception e) {
		}
		if (this.implClass != null) {
			this.implClass = null;
		}
		if (this.implObject != null) {
			this.implObject = null;
		}
		if (instance != null) {
			instance = null;
		}
	}
}
