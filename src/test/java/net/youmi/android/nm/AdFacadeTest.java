/*
 * Exercises the ad facade classes BannerManager and SpotManager, which must pass each call to the
 * ad implementation and hand back its result. The banner and native spot views come back non-null,
 * show and hide flip the matching is-showing answer, and showSplash adds exactly one view to the
 * container given in SplashViewSettings.
 */
package net.youmi.android.nm;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.FrameLayout;

import net.youmi.android.nm.bn.BannerManager;
import net.youmi.android.nm.sp.SplashViewSettings;
import net.youmi.android.nm.sp.SpotManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdFacadeTest {

    @Test
    public void facadeCallsReachTheAdImplementationAndHandBackWhatItReturns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null listener is accepted.
        assertNotNull(BannerManager.getInstance(activity).getBannerView(activity, null));
        SpotManager spots = SpotManager.getInstance(activity);
        assertNotNull(spots.getNativeSpot(activity, null));
        spots.showSpot(activity, null);
        assertTrue(spots.isSpotShowing());
        spots.hideSpot();
        assertFalse(spots.isSpotShowing());
        spots.showSlideableSpot(activity, null);
        assertTrue(spots.isSlideableSpotShowing());
        spots.hideSlideableSpot();
        assertFalse(spots.isSlideableSpotShowing());

        FrameLayout container = new FrameLayout(activity);
        spots.showSplash(activity, new SplashViewSettings().setSplashViewContainer(container), null);
        // Exactly one child: showSplash added its splash view to the given container.
        assertEquals(1, container.getChildCount());
        // onAppExit only has to return without throwing.
        spots.onAppExit();
    }
}
