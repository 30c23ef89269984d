/*
 * Posts a notification that cannot be cleared and uses a custom layout. Tapping it starts
 * FloatingViewService, and the settings control in the layout opens SettingActivity. On Android O
 * and later, it registers a high-importance channel the first time and builds the notification on
 * that channel; older versions use the plain Notification constructor. The content view, flags and
 * defaults are then set, and it is posted under id 1.
 */
package com.beldaro.tamildictionaryoffline.outsidenotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.firstmoduleactivities.SettingActivity;

public class NotificationService extends Service {
    NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Used only by the pre-O constructor as the notification's time.
        long when = System.currentTimeMillis();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // create notification channel

            CharSequence name = getResources().getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // the check ensures that the app creates only one channel for the application
            if (notificationManager.getNotificationChannel("my_channel_01") == null) {
                // Vibration and green light are set here because, from O on, the channel's
                // settings replace the notification's own defaults.
                NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", name, importance);
                notificationChannel.enableVibration(true);
                notificationChannel.setLightColor(Color.GREEN);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

                // register channel with the system
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The channel id must match the id of the channel registered above, or the
            // notification will not show on O and later.
            notification = new Notification.Builder(this)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.icon)
                    .setChannelId("my_channel_01")
                    .build();

        } else {
            notification = new Notification(R.mipmap.icon, getResources().getString(R.string.app_name), when);
        }
        // Custom layout that replaces the standard content of the notification.
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.quick_translate_notification);
        Intent notificationIntent = new Intent(this, FloatingViewService.class);
        // Tapping starts FloatingViewService. If it is already running, only onStartCommand runs
        // again, with no speechToText extra, so the panel stays as it is.
        notification.contentIntent = PendingIntent.getService(this, 0, notificationIntent, 0);
        Intent settingIntent = new Intent(this, SettingActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an open SettingActivity to the front instead of
        // stacking a new copy.
        settingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        contentView.setOnClickPendingIntent(R.id.settings, PendingIntent.getActivity(this, 1, settingIntent, 0));
        notification.contentView = contentView;
        // FLAG_NO_CLEAR keeps the notification when the user clears all notifications.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // These defaults take effect only below O; from O on, the channel decides light, vibration
        // and sound.
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;
        // Posting again with the same id 1 replaces the existing notification rather than adding a
        // second one.
        notificationManager.notify(1, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
