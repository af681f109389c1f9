/*
 * Resuming this continuation records the result, flags the label and reruns
 * activity.monitorPlayback(activity) with itself as continuation, returning that call's value or
 * the suspension marker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.preview

import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * monitorPlayback 挂起函数的续体
 */
internal class PreviewVideoActivityContinuation(
    val activity: PreviewVideoActivity,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Result<Any?>? = null
    var label: Int = 0
    var currentActivity: PreviewVideoActivity? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORing in Int.MIN_VALUE sets the top bit and keeps the lower bits.
        this.label = label or Int.MIN_VALUE
        return (suspend { activity.monitorPlayback(activity) }).startCoroutineUninterceptedOrReturn(this)
    }
}
