/*
 * Process-wide manager for interstitial and splash ads that forwards each public call through at.a
 * to an implementation object created on demand. Every public method first runs initImpl, then
 * invokes its operation with implClass and implObject, and catches any exception, so failures show
 * only as null or false returns. Calls that take a listener first pass a_3 and the listener to
 * ag.a(). onAppExit tears down the implementation and clears the singleton, while onDestroy,
 * onPause and onStop only forward.
 */
package net.youmi.android.nm.sp;

import android.content.Context;
import android.view.View;

import x.y.h.af;
import x.y.h.ag;
import x.y.h.ao;
import x.y.h.at;
import x.y.h.g;

/**
 * 插屏广告管理器，可进行请求、展示、退出展示效果插屏
 */
public final class SpotManager extends g {

	/**
	 * 素材无使用动画,即从无到有
	 */
	public final static int ANIMATION_TYPE_NONE = 0x01;

	/**
	 * 普通插屏广告动画
	 */
	public final static int ANIMATION_TYPE_SIMPLE = 0x02;

	/**
	 * 高级插屏广告动画
	 */
	public final static int ANIMATION_TYPE_ADVANCED = 0x03;

	/**
	 * 以横图的形式展示请求到的插屏广告图片
	 */
	public final static int IMAGE_TYPE_HORIZONTAL = 0x01;

	/**
	 * 以竖图的形式展示请求到的插屏广告图片
	 */
	public final static int IMAGE_TYPE_VERTICAL = 0x02;

	private static SpotManager instance;
	private Class implClass;
	private Object implObject;

	private SpotManager(Context context) {
		super(context);
	}

	/**
	 * 初始化实现
	 */
	private void initImpl() {
		// This runs again on every public call while either field is null, because a failed step
		// leaves its field null.
		try {
			if (this.implClass == null) {
				this.implClass = at.a(ao.a(a_3) + af.c());
			}
			if (this.implObject == null) {
				this.implObject = at.a(this.implClass.getName(), af.a(), new Class[] { Context.class },
						new Object[] { a_3 });
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 获取开屏广告的监听
	 */
	private Object getSplashListener() {
		Object splashListener = null;
		try {
			initImpl();
			// The result is null when the call throws; showSplash hands this value to
			// SplashViewSettings.setImpl, where null turns each apply step into a no-op.
			splashListener = at.a(this.implClass, af.p(), null, this.implObject, null);
		} catch (Exception e) {
		}
		return splashListener;
	}

	/**
	 * SpotManager单例对象，注意：SpotManager是进程单例的
	 * 
	 * @param context
	 *           上下文
	 */
	public synchronized static SpotManager getInstance(Context context) {
		// Kept for the whole process, so the first context passed here is used until onAppExit
		// clears instance.
		if (instance == null) {
			instance = new SpotManager(context);
		}
		return instance;
	}

	/**
	 * 获取原生信息流SpotView
	 * 
	 * @param context
	 * @param listener
	 * @return 插屏View，失败时为null
	 */
	public View getNativeSpot(Context context, SpotListener listener) {
		try {
			ag.a().a(a_3);
			ag.a().a(listener);
			initImpl();
			Object obj = at.a(this.implClass, af.x(), new Class[] { Context.class }, this.implObject,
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
	 * 隐藏滑动插屏
	 */
	public void hideSlideableSpot() {
		try {
			initImpl();
			at.a(this.implClass, af.w(), null, this.implObject, null);
		} catch (Exception e) {
		}
	}

	/**
	 * 隐藏插屏广告窗口
	 */
	public void hideSpot() {
		try {
			initImpl();
			at.a(this.implClass, af.t(), null, this.implObject, null);
		} catch (Exception e) {
		}
	}

	/**
	 * 判断滑动插播是否已经展示
	 * 
	 * @return true表示滑动插屏已经展示出来，false表示未展示
	 */
	public boolean isSlideableSpotShowing() {
		try {
			initImpl();
			Object obj = at.a(this.implClass, af.v(), null, this.implObject, null);
			// A non-Boolean result or an exception is reported as not showing.
			if (obj instanceof Boolean) {
				return (Boolean) obj;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 判断插屏是否已经展示<br/>
	 * 
	 * @return true表示已经展示出来，false表示未展示
	 */
	public boolean isSpotShowing() {
		try {
			initImpl();
			Object obj = at.a(this.implClass, af.s(), null, this.implObject, null);
			if (obj instanceof Boolean) {
				return (Boolean) obj;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 应用退出时调用，同时释放SpotManager单例
	 */
	public void onAppExit() {
		try {
			initImpl();
			at.a(this.implClass, af.B(), null, this.implObject, null);
		} catch (Exception e) {
		}
		// The fields and the singleton are cleared even when the exit call threw, so the next
		// getInstance starts over with a new implementation.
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

	/**
	 * 当应用onDestroy时调用此接口
	 */
	public void onDestroy() {
		try {
			initImpl();
			// Unlike onAppExit, this keeps the instance and its implementation, so the same
			// manager serves later calls.
			at.a(this.implClass, af.A(), null, this.implObject, null);
		} catch (Exception e) {
		}
	}

	/**
	 * 当应用onPause时调用此接口
	 */
	public void onPause() {
		try {
			initImpl();
			at.a(this.implClass, af.y(), null, this.implObject, null);
		} catch (Exception e) {
		}
	}

	/**
	 * 当应用onStop时调用此接口
	 */
	public void onStop() {
		try {
			initImpl();
			at.a(this.implClass, af.z(), null, this.implObject, null);
		} catch (Exception e) {
		}
	}

	/**
	 * 请求插屏广告
	 */
	public void requestSpot(SpotRequestListener listener) {
		try {
			ag.a().a(a_3);
			ag.a().a(listener);
			initImpl();
			// The listener reaches only ag.a(); the request call itself takes no arguments.
			at.a(this.implClass, af.m(), null, this.implObject, null);
		} catch (Exception e) {
		}
	}

	/**
	 * 设置素材的动画方式
	 * 
	 * @param animationType
	 */
	public void setAnimationType(int animationType) {
		try {
			initImpl();
			// The value is passed on unchecked. The ANIMATION_TYPE and IMAGE_TYPE constants share
			// the values 1 and 2, so a number's meaning depends on which setter receives it.
			at.a(this.implClass, af.o(), new Class[] { int.class }, this.implObject,
					new Object[] { animationType });
		} catch (Exception e) {
		}
	}

	/**
	 * 设置素材图片的类型
	 * 
	 * @param imageType
	 */
	public void setImageType(int imageType) {
		try {
			initImpl();
			at.a(this.implClass, af.n(), new Class[] { int.class }, this.implObject,
					new Object[] { imageType });
		} catch (Exception e) {
		}
	}

	/**
	 * 展示滑动插屏
	 * 
	 * @param listener
	 */
	public void showSlideableSpot(Context context, SpotListener listener) {
		try {
			ag.a().a(a_3);
			ag.a().a(listener);
			initImpl();
			at.a(this.implClass, af.u(), new Class[] { Context.class }, this.implObject,
					new Object[] { context });
		} catch (Exception e) {
		}
	}

	/**
	 * 显示开屏
	 * 
	 * @param context
	 *           上下文
	 * @param splashViewSettings
	 *           开屏设置类SplashViewSettings
	 * @param listener
	 *           广告监听
	 */
	public void showSplash(Context context, SplashViewSettings splashViewSettings, SpotListener listener) {
		try {
			ag.a().a(a_3);
			ag.a().a(listener);
			initImpl();
			// The settings must receive the splash listener first, because the show call reads its
			// second argument back through getImpl(). A null splashViewSettings throws here, so
			// the show call is never reached.
			splashViewSettings.setImpl(getSplashListener());
			at.a(this.implClass, af.q(), new Class[] { Context.class, Object.class }, this.implObject,
					new Object[] { context, splashViewSettings.getImpl() });
		} catch (Exception e) {
		}
	}

	/**
	 * 展示插屏广告
	 * 
	 * @param context
	 *           上下文
	 * @param listener
	 */
	public void showSpot(Context context, SpotListener listener) {
		try {
			ag.a().a(a_3);
			ag.a().a(listener);
			initImpl();
			at.a(this.implClass, af.r(), new Class[] { Context.class }, this.implObject,
					new Object[] { context });
		} catch (Exception e) {
		}
	}
}
