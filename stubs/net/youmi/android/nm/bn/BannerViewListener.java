package net.youmi.android.nm.bn;

/**
 * Stand-in of the ad SDK's listener type: the facade only hands it on, no member is called on it.
 */
public interface BannerViewListener {
}
