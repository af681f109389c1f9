/*
 * Suspends before restoring the activity's pause flags, so if the caller is cancelled during the
 * delay, neither flag changes.
 */
package app.preview

import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import kotlinx.coroutines.delay

// 延迟 300 毫秒后清除暂停等待标志并启用自动恢复
suspend fun DelayedFlagResetLambda(activity: PreviewVideoActivity) {
    delay(300)
    activity.isPendingPause = false
    activity.isAutoResumeEnabled = true
}
