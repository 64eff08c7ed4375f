/*
 * Turns each received Firebase Cloud Messaging message into a local notification. The title and
 * body are read from the message's notification payload, and the notification is built on channel
 * "my_channel_1". Tapping it opens the home activity. It is always posted with ID 1, so a new
 * message replaces the one already shown. A new token is only logged.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app.FCM

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import app.notifications.NotificationHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jalmenia.keyboard.russian.english.language.keyboard.app.R
import com.jalmenia.keyboard.russian.english.language.keyboard.app.android.RussianKeyboard_HomeActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("MyNotification", remoteMessage.notification.toString())
        Log.d("MyNotification", remoteMessage.notification.toString())
        remoteMessage.data.size
        // A data-only message has no notification payload: its notification has no title or text.
        val title: String? = remoteMessage.notification?.title
        val message: String? = remoteMessage.notification?.body
        // Create and show notification
        val notificationHelper = NotificationHelper.getInstance(applicationContext)
        // On Android 8.0 and later, the notification appears only if a channel with this ID has
        // been created.
        val builder = NotificationCompat.Builder(notificationHelper.mCtx, "my_channel_1")
            .setSmallIcon(R.drawable.ic_alert)
            .setContentTitle(title)
            .setContentText(message)
        val intent = Intent(notificationHelper.mCtx, RussianKeyboard_HomeActivity::class.java)
        // With request code 0 and FLAG_UPDATE_CURRENT, each message reuses the same PendingIntent
        // instead of creating a new one.
        builder.setContentIntent(PendingIntent.getActivity(notificationHelper.mCtx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
        val notificationManager = notificationHelper.mCtx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed ID 1 means only the latest message stays in the shade.
        notificationManager.notify(1, builder.build())
        Log.d("MyNotification", remoteMessage.notification.toString())
        Log.d("MyNotification", remoteMessage.notification.toString())
    }

    /**
     * The token is not stored or sent anywhere; only the callback is logged.
     */
    override fun onNewToken(token: String) {
        Log.d("token", "onNewToken")
    }
}
