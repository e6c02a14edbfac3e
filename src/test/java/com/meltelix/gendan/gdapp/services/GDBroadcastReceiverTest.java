/*
 * Checks the receiver's two roles as the broadcasts here drive them. The MESSAGE alarm and boot
 * completion both start GDService carrying the saved token and expertIds. A DOWNLOAD_COMPLETE
 * broadcast opens the package installer only when its download id equals the id saved under
 * "gd_refernece" in the "gd_downloadcomplete" preferences.
 */
package com.meltelix.gendan.gdapp.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.meltelix.gendan.gdapp.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class GDBroadcastReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * sendBroadcast only queues delivery; idling the main looper runs the receiver before the
     * caller asserts.
     */
    private void send(Intent broadcast) {
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAlarmAndBootStartTheServiceWithTheSavedUser() {
        app.getSharedPreferences(BaseApplication.PREFS_USER, 0).edit()
                .putString("token", "tk").putString("expertIds", "1,2").commit();
        Intent alarm = new Intent(app, GDBroadcastReceiver.class).setAction("com.meltelix.gendan.gdapp.MESSAGE");
        // Both broadcasts must give the same result; the alarm intent names the receiver class,
        // while the boot intent carries only its action.
        for (Intent broadcast : new Intent[] {alarm, new Intent(Intent.ACTION_BOOT_COMPLETED)}) {
            send(broadcast);
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(GDService.class.getName(), started.getComponent().getClassName());
            assertEquals("tk", started.getStringExtra("token"));
            assertEquals("1,2", started.getStringExtra("expertIds"));
        }
    }

    @Test
    public void theSavedDownloadOpensTheInstallerAndAnotherDoesNothing() {
        DownloadManager dm = app.getSystemService(DownloadManager.class);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://localhost/gd.apk"));
        long id = dm.enqueue(request);
        ((ShadowDownloadManager.ShadowRequest) Shadow.extract(request)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.getSharedPreferences("gd_downloadcomplete", 0).edit().putLong("gd_refernece", id).commit();

        // id + 1 differs from the saved id, so no activity may start.
        send(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        assertNull(shadowOf(app).getNextStartedActivity());
        send(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertNotNull(install.getData());
        // The installer intent must point at DownloadManager's uri for this file, typed as a
        // package archive.
        assertEquals(dm.getUriForDownloadedFile(id), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
