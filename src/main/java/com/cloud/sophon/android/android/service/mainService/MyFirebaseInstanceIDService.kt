/*
 * Receives push messages and, only while a user is signed in, turns a message whose "type" is
 * "short_drama" into a high-importance notification. The message's "short_drama" string is parsed
 * into a ShortDramaListViewItem, whose title becomes the notification title and whose description
 * becomes its text. Tapping the notification opens SplashActivity with the type and the raw JSON
 * string as extras. onCreate replaces the default channel id with a resource string, and the
 * platform runs onCreate before any message reaches onMessageReceived.
 */
package com.cloud.sophon.android.android.service.mainService

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import app.download.UserRepository
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ShortDramaListViewItem
import com.cloud.sophon.android.android.activities.splash.SplashActivity
import com.cloud.sophon.android.models.requests.DeviceRefreshRequest
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import json.JsonSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.log.JsonLogger
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder

class MyFirebaseInstanceIDService : FirebaseMessagingService() {
    /**
     * The scope runs on the IO dispatcher with job as its parent, so cancelling job cancels every
     * coroutine started in scope.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * This is a default that onCreate overwrites with the resource value, so the channel and every
     * notification use that resource id.
     */
    private var channelId = "Jordan_channel"

    override fun onCreate() {
        super.onCreate()
        channelId = getString(R.string.notification_channel_id)
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        JsonLogger.logObjects("onMessageReceived", message)
        // With no current user, the message is dropped entirely and no notification is posted.
        if (UserRepository.currentUser != null) {
            // This collects the value stored under the key "data", the same as
            // message.data["data"] ?: "". It feeds only the log call below.
            var data = ""
            message.data.forEach { (key, value) ->
                if (key == "data") {
                    data = value
                }
            }
            val type = message.data["type"]
            JsonLogger.logObjects("onMessageReceived", message, data)
            // A missing or empty type ends handling here, and any type the when does not match is
            // ignored without logging.
            if (TextUtils.isEmpty(type)) {
                return
            }
            when (type) {
                "short_drama" -> {
                    val shortDramaStr = message.data["short_drama"]
                    // A malformed payload throws inside fromJson, and the catch turns that into
                    // null, so a bad message quietly produces no notification.
                    val shortDrama = try {
                        JsonSerializer(1).fromJson(ShortDramaListViewItem::class.java, shortDramaStr)
                    } catch (e: Exception) {
                        null
                    }
                    if (shortDrama == null) {
                        return
                    }

                    try {
                        // A message without a title posts nothing.
                        if (!TextUtils.isEmpty(shortDrama.title)) {
                            val title = shortDrama.title
                            val notificationManager =
                                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // Channels exist only from API 26, and the channel's visible name
                                // is the type string "short_drama". Re-creating an existing
                                // channel id keeps the user's settings and updates only the name
                                // and description.
                                val channel = NotificationChannel(
                                    channelId,
                                    type,
                                    NotificationManager.IMPORTANCE_HIGH
                                ).apply {
                                    enableLights(true)
                                    enableVibration(true)
                                    // The pattern alternates off and on times in milliseconds:
                                    // start at once, vibrate for 1000, pause for 500, then vibrate
                                    // for 1000.
                                    vibrationPattern = longArrayOf(0, 1000, 500, 1000)
                                    enableVibration(true)
                                    setShowBadge(true)
                                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                                }
                                notificationManager.createNotificationChannel(channel)
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                notificationManager.getNotificationChannel(channelId)
                            }

                            val intent = Intent(this, SplashActivity::class.java).apply {
                                putExtra("type", type)
                                putExtra("short_drama", shortDramaStr)
                                // NEW_TASK is needed to start an activity from a service context,
                                // and CLEAR_TASK makes the splash screen start a fresh task.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            }

                            // With request code 0 and FLAG_UPDATE_CURRENT, every message reuses
                            // one PendingIntent and replaces its extras with the newest drama.
                            // ONE_SHOT lets it fire once, and IMMUTABLE meets the rule on API 31+
                            // that every PendingIntent declare its mutability.
                            val pendingIntent = PendingIntent.getActivity(
                                this, 0, intent,
                                PendingIntent.FLAG_ONE_SHOT or
                                        PendingIntent.FLAG_UPDATE_CURRENT or
                                        PendingIntent.FLAG_IMMUTABLE
                            )

                            val builder = NotificationBuilder(this, channelId)
                            builder.setContentTitle(title)
                            // DEFAULT_ALL includes the lights, so the notification shows them.
                            builder.setDefaults(Notification.DEFAULT_ALL)
                            builder.setWhen(System.currentTimeMillis())
                            builder.setSmallIcon(R.drawable.ic_bot_avatar)
                            builder.setAutoCancel(true)
                            // Priority affects only devices below API 26. From API 26 on, the
                            // channel's IMPORTANCE_HIGH decides how the notification appears.
                            builder.setPriority(Notification.PRIORITY_HIGH)
                            builder.setContentIntent(pendingIntent)

                            if (!TextUtils.isEmpty(shortDrama.description)) {
                                builder.setContentText(shortDrama.description)
                            }
                            // The id is fixed at 1000, so each new short-drama notification
                            // replaces the one before instead of stacking.
                            notificationManager.notify(1000, builder.build())
                        }
                    } catch (e: Exception) {
                        // Any failure while building or posting the notification is logged and
                        // swallowed, so the service keeps running.
                        JsonLogger.logObjects(e)
                    }
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        DeviceRefreshRequest(token, "test", "context")
    }
}
