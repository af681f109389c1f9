/*
 * Each time the activity reaches STARTED, polls videoResolution every 10 seconds until it is set,
 * then resumes the player only if playback was reported and no pause is pending
 * (DelayedFlagResetLambda clears that flag).
 */
package app.preview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import kotlinx.coroutines.delay

// PreviewVideoActivity Lambda
// 在生命周期处于 STARTED 时重复执行播放恢复逻辑
suspend fun LifecycleStartedLambda(activity: PreviewVideoActivity) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        while (true) {
            val info = activity.videoResolution
            if (info != null) {
                // 恢复播放
                if (activity.isPlaybackReported && !activity.isPendingPause) {
                    activity.resumePlayer()
                }
                // Exits after the first non-null resolution even when the resume is skipped.
                break
            }
            delay(10000)
        }
    }
}
