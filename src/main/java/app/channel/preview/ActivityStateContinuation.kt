/*
 * Resumption state for the activity's suspending pollPlaybackPosition call: on resume it saves the
 * result, flags the label and calls that function again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.channel.preview

import com.cloud.sophon.android.android.activities.channel.detail.preview.audio.PreviewAudioChannelActivity
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ActivityStateContinuation(
    val activity: PreviewAudioChannelActivity,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    // Coroutine state fields: activity reference, result, label
    var activityRef: PreviewAudioChannelActivity? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(tag: Result<Any?>): Any? {
        result = tag
        // The sign bit tells the re-entered function that this continuation is being resumed
        // rather than newly created.
        label = label or Int.MIN_VALUE
        return (PreviewAudioChannelActivity::pollPlaybackPosition).startCoroutineUninterceptedOrReturn(activity, this)
    }
}
