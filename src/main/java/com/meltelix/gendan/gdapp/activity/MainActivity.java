/*
 * Shows a pushed message's url in a full-screen WebView, and on each creation sends the MESSAGE
 * broadcast to GDBroadcastReceiver; MainActivityTest shows that launching leads to GDService being
 * started. A url that arrives while the activity is open goes through onNewIntent to the same
 * showUrl, so one WebView serves every tapped notification.
 */
package com.meltelix.gendan.gdapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.meltelix.gendan.gdapp.services.GDBroadcastReceiver;

/**
 * 主页面: 显示推送消息的url，启动时开始推送监控
 */

public class MainActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        // A launch from the home screen carries no "url" extra, so nothing is loaded then.
        showUrl(getIntent());
        Intent i = new Intent(this, GDBroadcastReceiver.class);
        i.setAction("com.meltelix.gendan.gdapp.MESSAGE");
        sendBroadcast(i);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return this newer intent from now on, rather than the one
        // the activity was created with.
        setIntent(intent);
        showUrl(intent);
    }

    private void showUrl(Intent intent) {
        String url = intent.getStringExtra("url");
        // Intents without a "url" extra leave whatever page is already shown.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
