/*
 * Runs the UI-state collector each time the activity reaches STARTED and cancels it below STARTED.
 * It suspends until the activity is destroyed.
 */
package app.faceimg

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.main.me.userinfo.avatar.FaceImgActivity

internal suspend fun RepeatOnStartedCoroutine(activity: FaceImgActivity) {
  activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
    activity.LaunchUiStateCollector(this)
  }
}
