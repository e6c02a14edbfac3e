package com.meltelix.gendan.gdapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.meltelix.gendan.gdapp.activity.MainActivity;
import com.meltelix.gendan.gdapp.base.BaseApplication;
import com.meltelix.gendan.gdapp.services.GDService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start, not a test (the suite leaves it out): the app in Robolectric, its host, as Android runs it: the
 * launcher intent to MainActivity, the service it asks for, the alarm's broadcast and the service again, against
 * the server at ApiManager.SERVER_URL. Prints the notifications and the url that a tap on the first one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private final Application app = RuntimeEnvironment.getApplication();

    /** runs the service that the app asked for, and gives its poll two seconds */
    private void runAskedService() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(GDService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void start() throws Exception {
        // a signed-in user, as the app's sign-in saves it
        app.getSharedPreferences(BaseApplication.PREFS_USER, 0).edit()
                .putString("token", "demo").putString("expertIds", "1,2").commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        runAskedService();
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        runAskedService();

        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        for (Notification n : posted) {
            System.out.println("notification: " + n.extras.getString(Notification.EXTRA_TITLE)
                    + ": " + n.extras.getString(Notification.EXTRA_TEXT));
        }
        if (!posted.isEmpty()) {
            posted.get(0).contentIntent.send();
            main.newIntent(shadowOf(app).getNextStartedActivity());
            ViewGroup content = main.get().findViewById(android.R.id.content);
            System.out.println("the first, tapped, shows " + ((WebView) content.getChildAt(0)).getUrl());
        }
    }
}
