/*
 * Handles three broadcasts. A finished download whose id matches the one saved under
 * "gd_refernece" opens the package installer on the downloaded file. The periodic MESSAGE alarm
 * and device boot both start GDService with the current token and expert list taken from the
 * application object. GDService re-arms the alarm that brings the next MESSAGE broadcast back
 * here, so the two classes form a polling loop.
 */
package com.meltelix.gendan.gdapp.services;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.meltelix.gendan.gdapp.base.BaseApplication;

/**
 * BroadcastReceiver
 */

public class GDBroadcastReceiver extends BroadcastReceiver {
    public GDBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE
                .equals(action)) {
            // An intent without an id yields -1, and a missing saved reference yields 0, so the
            // two defaults never match each other.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            SharedPreferences sPreferences = context.getSharedPreferences("gd_downloadcomplete", 0);
            long reference = sPreferences.getLong("gd_refernece", 0);
            if (reference == downloadId) {
                DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Intent install = new Intent(Intent.ACTION_VIEW);
                Uri downloadFileUri = dManager.getUriForDownloadedFile(downloadId);
                install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                // NEW_TASK is needed because a receiver's Context is not an Activity, and starting
                // an activity from it without this flag fails.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            }
        }
        if("com.meltelix.gendan.gdapp.MESSAGE".equals(intent.getAction())){
            Intent i = new Intent(context,GDService.class);
            BaseApplication app = (BaseApplication) context.getApplicationContext();
            i.putExtra("token",app.getToken());
            i.putExtra("expertIds",app.getExpertsList());
            context.startService(i);
        }
        if(Intent.ACTION_BOOT_COMPLETED.equals(action)){
            Intent i = new Intent(context,GDService.class);
            BaseApplication app = (BaseApplication) context.getApplicationContext();
            i.putExtra("token",app.getToken());
            i.putExtra("expertIds",app.getExpertsList());
            context.startService(i);
        }
    }
}
