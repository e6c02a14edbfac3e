/*
 * Polls the server for new recommendation messages and shows each one as a notification. Each
 * start receives a token and an expert id list, and queries getMessage when the list is non-empty.
 * It then schedules a one-shot alarm 40 seconds out that broadcasts MESSAGE to
 * GDBroadcastReceiver, which starts this service again. The response is parsed as a JSON array,
 * and each element becomes one notification keyed by its expert id.
 */
package com.meltelix.gendan.gdapp.services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltelix.gendan.gdapp.R;
import com.meltelix.gendan.gdapp.activity.MainActivity;
import com.meltelix.gendan.gdapp.base.ApiManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 监控服务
 */

public class GDService extends Service {
    /**
     * Overwritten by each onStartCommand and read by checkMessage when it builds the request.
     */
    private String token = "";
    private String expertIds = "";

    public GDService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        token = intent.getStringExtra("token");
        expertIds = intent.getStringExtra("expertIds");
        Log.d("gd_app","service start: " + token +":"+expertIds);
        // An empty expert list means there is nothing to poll, so the request is skipped but the
        // alarm below is still set, keeping the loop alive.
        if(!expertIds.equals("")){
            checkMessage();
        }
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        int interval = 40000;
        long triggerAtTime = SystemClock.elapsedRealtime() + interval;
        Intent i = new Intent(this, GDBroadcastReceiver.class);
        i.setAction("com.meltelix.gendan.gdapp.MESSAGE");
        // Request code 0 with no extras means every start gets an equal PendingIntent, and
        // AlarmManager.set replaces an alarm for an equal PendingIntent, so at most one poll is
        // pending.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi);
        // If the process is killed, the system restarts the service with the last intent, so the
        // token and expert list come back.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void checkMessage() {

        Log.d("gd_app","check push Message:" + expertIds);
        ApiManager.getInstance()
                .getMessage(token, expertIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String json) {
                        try {
                            // The cast requires a top-level JSON array; an object or malformed
                            // body throws, is caught by the outer handler, and drops the whole
                            // batch.
                            JsonArray ja = (JsonArray) new JsonParser().parse(json);
                            for (int i = 0; i < ja.size(); i++) {
                                // The per-element try means an element missing any read field,
                                // such as "url", is skipped while the rest still notify.
                                try {
                                    JsonObject jo = ja.get(i).getAsJsonObject();
                                    String title = jo.get("title").getAsString();
                                    int eid = jo.get("expertId").getAsInt();
                                    String content = jo.get("content").getAsString();
                                    String url = jo.get("url").getAsString();
                                    int messageType = jo.get("messageType").getAsInt();
                                    buildNotification(eid, title, content, url);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void buildNotification(int eid, String title, String content, String url) {


        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra("url", url);
        // Using eid as the request code gives each expert its own PendingIntent, so notifications
        // for different experts open MainActivity with their own url.
        PendingIntent pi = PendingIntent.getActivity(this, eid, intent, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentText(content)
                .setContentTitle(title)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setContentIntent(pi)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.meltelix_large))
                .setSmallIcon(R.mipmap.meltelix_small);
        Notification notify = builder.build();
        notify.flags = Notification.FLAG_AUTO_CANCEL;
        // The notification id is eid, so a newer message from the same expert replaces that
        // expert's shown notification instead of adding another.
        nm.notify(eid, notify);

    }
}
