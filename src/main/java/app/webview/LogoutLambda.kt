/*
 * Resets the ad countdown, logs out through UserRepository, opens login, then finishes the task's
 * activities; an exception is only printed and skips later steps.
 */
package app.webview

import android.app.Activity
import app.ads4.AdLifecycleListener
import app.media.MediaRequestHelper
import app.download.UserRepository

suspend fun logout(activity: Activity) {
    try {
        // 清除用户数据
        AdLifecycleListener.getInstance().resetCountdown()

        UserRepository.logOut()

        // 跳转到登录页
        MediaRequestHelper.startLogin(activity, null)
        // 结束所有相关Activity
        activity.finishAffinity()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
