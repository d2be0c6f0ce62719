/*
 * Posts one local reminder notification when the game's activity stops after the back key, and
 * removes it when the activity starts again. A single static instance holds the activity and a
 * leaving flag: onBackKeyPressed sets the flag, onActivityStart clears it and cancels the
 * reminder, and the static onStop posts only while the flag is set. createInstance must run before
 * the other calls, because onStop quietly returns and the instance methods fail while no instance
 * exists.
 */
package com.renbevex.bubbles;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.renbevex.bubbles.mms.R;

// Local push: reminds the player to come back after leaving the game with the back key
public class AppPushManager {

    private static final String DEBUG_TAG = "AppPushManager";
    private static final String CHANNEL_ID = "reminder";
    /**
     * Notify and cancel share this one id, so a new reminder replaces the old one rather than
     * stacking, and one cancel removes it.
     */
    private static final int NOTIFICATION_ID = 1;

    // Instance
    private static AppPushManager instance_ = null;

    private final Activity activity;

    // Whether the player is leaving the game
    private boolean leaving = false;

    private AppPushManager(Activity activity) {
        this.activity = activity;
    }

    public static void createInstance(Activity activity) {
        instance_ = new AppPushManager(activity);
    }

    public static AppPushManager getInstance() {
        return instance_;
    }

    /**
     * Only marks the exit; the reminder is posted later, when onStop runs.
     */
    public void onBackKeyPressed() {
        leaving = true;
    }

    public void onActivityStart() {
        // Clearing the flag means a later stop without the back key (the home key, say) posts
        // nothing.
        leaving = false;
        notificationManager().cancel(NOTIFICATION_ID);
    }

    public static void onStop() {
        if (instance_ == null || !instance_.leaving) {
            return;
        }

        Activity activity = instance_.activity;
        String appName = activity.getString(R.string.app_name);
        NotificationManager manager = instance_.notificationManager();
        // Runs on every post; Android updates an existing channel with the same id instead of
        // adding a second one.
        manager.createNotificationChannel(
            new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));

        // Tapping the notification reopens the game
        Intent intent = new Intent(activity, activity.getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE here, and UPDATE_CURRENT
        // with request code 0 reuses one PendingIntent across posts.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new Notification.Builder(activity, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon)
            .setContentTitle(appName)
            .setContentText("泡泡们还在等你，快回来继续闯关吧！")
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build();
        manager.notify(NOTIFICATION_ID, notification);
        Log.d(DEBUG_TAG, "Reminder posted.");
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
