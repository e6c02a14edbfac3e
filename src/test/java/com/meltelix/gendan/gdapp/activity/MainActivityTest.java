/*
 * Checks that launching MainActivity leads to GDService being started, and that tapping a
 * GDService notification shows that notification's url. This holds both in a newly created
 * activity and in one that is already open. Notifications are posted directly through
 * buildNotification, with no server poll. Taps are replayed by sending each notification's
 * contentIntent and reading the activity start that the shadow application records.
 */
package com.meltelix.gendan.gdapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.meltelix.gendan.gdapp.services.GDService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launchingTheAppStartsThePushService() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Idling delivers the broadcast that onCreate sent, so the receiver runs and asks for the
        // service before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GDService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** taps notification `id` and gives the activity intent it sends */
    private Intent tap(int id) throws Exception {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Sending the PendingIntent does not launch anything; Robolectric records the activity
        // intent for getNextStartedActivity.
        shadowOf(nm).getNotification(id).contentIntent.send();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The WebView is the content frame's only child, because onCreate passes it straight to
     * setContentView.
     */
    private static String shownUrl(ActivityController<MainActivity> main) {
        ViewGroup content = main.get().findViewById(android.R.id.content);
        return ((WebView) content.getChildAt(0)).getUrl();
    }

    @Test
    public void aTappedNotificationShowsItsUrlInANewOrTheOpenMainActivity() throws Exception {
        GDService service = Robolectric.setupService(GDService.class);
        // The ids 1 and 2 are the notification ids that tap(1) and tap(2) look up later.
        service.buildNotification(1, "T1", "C1", "http://localhost/r/1");
        service.buildNotification(2, "T2", "C2", "http://localhost/r/2");

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, tap(1)).setup();
        assertEquals("http://localhost/r/1", shownUrl(main));
        // newIntent goes through onNewIntent, so the instance that is already open switches from
        // url 1 to url 2.
        main.newIntent(tap(2));
        assertEquals("http://localhost/r/2", shownUrl(main));
    }
}
