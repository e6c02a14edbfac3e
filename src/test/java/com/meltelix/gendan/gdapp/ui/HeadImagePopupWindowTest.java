/*
 * Checks HeadImagePopupWindow. Clicking each option passes the clicked view to the listener given
 * to the constructor. A touch on the content view either dismisses the popup or leaves it,
 * depending on position and action: an ACTION_UP just below the top of the R.id.popup panel keeps
 * it showing, a scroll at that point dismisses it, and an ACTION_UP just above the panel dismisses
 * it.
 */
package com.meltelix.gendan.gdapp.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.meltelix.gendan.gdapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeadImagePopupWindowTest {

    @Test
    public void optionsCallTheListenerAndATouchAboveThePanelOrAScrollDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicked = new ArrayList<>();
        HeadImagePopupWindow popup = new HeadImagePopupWindow(activity, v -> clicked.add(v.getId()), "head");
        View parent = activity.getWindow().getDecorView();
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Idling lets layout run, so getTop below returns the panel's real position.
        shadowOf(Looper.getMainLooper()).idle();
        View content = popup.getContentView();
        content.findViewById(R.id.camera_head_image).performClick();
        content.findViewById(R.id.camera_person_card).performClick();
        assertEquals(Arrays.asList(R.id.camera_head_image, R.id.camera_person_card), clicked);

        int panelTop = content.findViewById(R.id.popup).getTop();
        // A positive top leaves room above the panel, so y = panelTop - 1 lands outside it.
        assertTrue(panelTop > 0);
        // obtain takes (downTime, eventTime, action, x, y, metaState); x = 10 is arbitrary, only y
        // matters.
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, panelTop + 1, 0));
        assertTrue(popup.isShowing());
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 10, panelTop + 1, 0));
        assertFalse(popup.isShowing());
        // Showing again reuses the same content view, so panelTop still holds.
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, panelTop - 1, 0));
        assertFalse(popup.isShowing());
    }
}
