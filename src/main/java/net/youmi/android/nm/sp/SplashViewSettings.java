/*
 * Collects splash options (container, its layout params, target Activity, auto-jump flag) and
 * forwards them to an implementation object. The public setters only store values. Nothing is
 * passed on until SpotManager.showSplash calls setImpl, which pushes the three groups in turn.
 * Changes made after that are not forwarded unless setImpl runs again.
 */
package net.youmi.android.nm.sp;

import android.view.ViewGroup;

import x.y.h.af;
import x.y.h.at;

/**
 * 开屏广告SplashView的设置
 */
public class SplashViewSettings {
	// 是否需要要显示失败的场合下跳转到用户指定Activity
	private boolean autoJumpToTargetWhenShowFailed;
	// 打算跳转的目标Activity
	private Class targetClass;
	// 广告显示的容器
	private ViewGroup splashViewContainer;
	// 广告显示的容器的LayoutParams
	private ViewGroup.LayoutParams splashViewLayoutParams;

	// SplashView的实现对象
	private Object implObject;

	/**
	 * 创建开屏SplashView的设置
	 */
	public SplashViewSettings() {
		initDefaults();
	}

	/**
	 * Returns null whenever the call throws, including when implObject is null and getClass()
	 * fails, so each apply step fails on its own without affecting the others.
	 */
	private Object invokeImpl(String methodName, Class[] parameterTypes, Object obj, Object[] args) {
		Object ret = null;
		try {
			ret = at.a(this.implObject.getClass(), methodName, parameterTypes, obj, args);
		} catch (Exception e) {
		}
		return ret;
	}

	private void initDefaults() {
		// Auto-jump starts as true; the target class, container and layout params start as null.
		autoJumpToTargetWhenShowFailed = true;
	}

	private void applyAutoJump() {
		invokeImpl(af.j(), new Class[] { boolean.class }, this.implObject,
				new Object[] { autoJumpToTargetWhenShowFailed });
	}

	private void applyTargetClass() {
		invokeImpl(af.k(), new Class[] { Class.class }, this.implObject,
				new Object[] { targetClass });
	}

	private void applyContainer() {
		invokeImpl(af.l(), new Class[] { ViewGroup.class, ViewGroup.LayoutParams.class },
				this.implObject, new Object[] { splashViewContainer, splashViewLayoutParams });
	}

	protected Object getImpl() {
		return this.implObject;
	}

	/**
	 * The implementation is stored before the apply calls because each of them reads implObject; a
	 * null implementation makes all three calls return without effect.
	 */
	protected void setImpl(Object implObject) {
		this.implObject = implObject;
		// 依次把参数传递给实现对象处理
		applyAutoJump();
		applyTargetClass();
		applyContainer();
	}

	/**
	 * 获取开屏广告的容器
	 */
	public ViewGroup getSplashViewContainer() {
		return splashViewContainer;
	}

	/**
	 * 获取开屏广告所属容器的LayoutParams
	 */
	public ViewGroup.LayoutParams getSplashViewLayoutParams() {
		return splashViewLayoutParams;
	}

	/**
	 * 获取开屏结束后，打算跳转的目标Activity
	 */
	public Class getTargetClass() {
		return targetClass;
	}

	/**
	 * 获取当开屏请求或展示失败时，是否需要执行跳转动作
	 */
	public boolean isAutoJumpToTargetWhenShowFailed() {
		return autoJumpToTargetWhenShowFailed;
	}

	/**
	 * 设置当开屏请求或展示失败时，是否需要执行跳转动作<br/>
	 * 默认为true
	 * 
	 * @param autoJumpToTargetWhenShowFailed
	 */
	public void setAutoJumpToTargetWhenShowFailed(boolean autoJumpToTargetWhenShowFailed) {
		// Unlike the other setters this one returns void, so it cannot be used in a call chain.
		this.autoJumpToTargetWhenShowFailed = autoJumpToTargetWhenShowFailed;
	}

	/**
	 * 设置开屏广告展示所属容器<br/>
	 * 将直接设置LayoutParams为null
	 * 
	 * @param splashViewContainer
	 */
	public SplashViewSettings setSplashViewContainer(ViewGroup splashViewContainer) {
		// Passing null clears any layout params set earlier through
		// setSplashViewContainerAndLayoutParams.
		setSplashViewContainerAndLayoutParams(splashViewContainer, null);
		return this;
	}

	/**
	 * 同时设置开屏广告展示所属容器的layoutparams
	 * 
	 * @param splashViewContainer
	 * @param splashViewLayoutParams
	 */
	public SplashViewSettings setSplashViewContainerAndLayoutParams(ViewGroup splashViewContainer,
			ViewGroup.LayoutParams splashViewLayoutParams) {
		this.splashViewContainer = splashViewContainer;
		this.splashViewLayoutParams = splashViewLayoutParams;
		return this;
	}

	/**
	 * 设置当前开屏广告结束的时候打算跳转的目标Activity
	 * 
	 * @param targetClass
	 */
	public SplashViewSettings setTargetClass(Class targetClass) {
		this.targetClass = targetClass;
		return this;
	}
}
