package app.network.recovery

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PictureInPictureParams
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The platform calls of the foreground-service notification and of picture-in-picture, each behind the API level
 * that has it.
 */
object NotificationHelper {
    /** Nothing has to happen before a channel is made; kept for the callers' order of calls. */
    fun prepareChannel() {}

    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(id: String, name: CharSequence): NotificationChannel =
        NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)

    /** The foreground notification stays silent and shows no badge. */
    @RequiresApi(Build.VERSION_CODES.O)
    fun configureChannel(channel: NotificationChannel) {
        channel.setShowBadge(false)
        channel.setSound(null, null)
        channel.enableVibration(false)
    }

    /** On Android 10+ the service declares its type, data sync, when it starts in the foreground. */
    fun startForegroundNotification(service: Service, id: Int, notification: Notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            service.startForeground(id, notification)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun newPipParamsBuilder(): PictureInPictureParams.Builder = PictureInPictureParams.Builder()

    @RequiresApi(Build.VERSION_CODES.O)
    fun enterPip(activity: Activity, params: PictureInPictureParams): Boolean = activity.enterPictureInPictureMode(params)
}
