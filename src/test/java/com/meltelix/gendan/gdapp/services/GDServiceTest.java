/*
 * Drives GDService against a MockWebServer on SERVER_URL's port. Each start asks getNewRecomms.do
 * with the token and expert ids, posts one notification per returned item, and re-arms a MESSAGE
 * alarm 40 seconds ahead. poll alternates real sleeps with main-looper idling, so that work
 * finishing elsewhere can post its results before the checks run.
 */
package com.meltelix.gendan.gdapp.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.meltelix.gendan.gdapp.R;
import com.meltelix.gendan.gdapp.base.ApiManager;

import java.net.URI;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class GDServiceTest {
    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Before
    public void startServer() throws Exception {
        server.start(URI.create(ApiManager.SERVER_URL).getPort());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** starts the service, waits up to a second for `expected` notifications and checks that the alarm is re-armed */
    private void poll(String expertIds, int expected) throws InterruptedException {
        Intent intent = new Intent(app, GDService.class).putExtra("token", "tk").putExtra("expertIds", expertIds);
        Robolectric.buildService(GDService.class, intent).create().startCommand(0, 1);
        // Waits at most 50 × 20 ms = 1 s and stops early once `expected` notifications exist;
        // falling short fails nothing here, only the later assertions.
        for (int i = 0; i < 50 && notifications.size() < expected; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // Robolectric's clock does not move with Thread.sleep, so elapsedRealtime still equals the
        // service's "now"; e.g. now 100 gives a trigger at 40100.
        assertEquals(SystemClock.elapsedRealtime() + 40000, alarm.getTriggerAtMs());
        // The alarm fires the MESSAGE action, which GDBroadcastReceiverTest shows starts the
        // service again, so polling repeats.
        assertEquals("com.meltelix.gendan.gdapp.MESSAGE", shadowOf(alarm.operation).getSavedIntent().getAction());
    }

    @Test
    public void postsOneNotificationPerRecommendationAndReArmsTheAlarm() throws Exception {
        // Two items in one response should give two notifications; getNotification(2) below finds
        // the second item.
        server.enqueue(new MockResponse().setBody("[{\"title\":\"T1\",\"expertId\":1,\"content\":\"C1\",\"url\":\"u1\","
                + "\"messageType\":1},{\"title\":\"T2\",\"expertId\":2,\"content\":\"C2\",\"url\":\"u2\",\"messageType\":1}]"));
        poll("1,2", 2);

        HttpUrl asked = server.takeRequest().getRequestUrl();
        assertEquals("/app/getNewRecomms.do", asked.encodedPath());
        assertEquals("tk", asked.queryParameter("token"));
        assertEquals("1,2", asked.queryParameter("expertIds"));
        assertEquals(2, notifications.size());
        Notification second = notifications.getNotification(2);
        assertEquals("T2", second.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("C2", second.extras.getString(Notification.EXTRA_TEXT));
        // The small icon must be the meltelix_small mipmap, and a large icon must also be set.
        assertEquals(R.mipmap.meltelix_small, second.getSmallIcon().getResId());
        assertNotNull(second.getLargeIcon());
    }

    @Test
    public void postsNothingWithoutExpertsOnBadJsonOrAServerError() throws Exception {
        // expected 1 keeps poll waiting the full second to show that none appears; an empty expert
        // list must send no request at all.
        poll("", 1);
        assertEquals(0, server.getRequestCount());
        // Each poll consumes one queued response: first a non-JSON body, then an HTTP 500.
        server.enqueue(new MockResponse().setBody("<html>not json</html>"));
        server.enqueue(new MockResponse().setResponseCode(500));
        poll("1", 1);
        poll("1", 1);
        // Two requests with no notifications shows that both bad replies were fetched and then
        // dropped, while the alarm was still re-armed.
        assertEquals(2, server.getRequestCount());
        assertEquals(0, notifications.size());
    }
}
