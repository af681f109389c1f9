/*
 * Continuation that lets awaitPlayerReady resume: on each resume it records the incoming result,
 * flags label, and restarts awaitPlayerReady with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.preview

import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * awaitPlayerReady 的续体，保存协程状态以便恢复执行。
 *
 * @param completion 协程完成回调
 */
internal class PreviewVideoResumeContinuation(
    private val activity: PreviewVideoActivity,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var label = 0
    var ownerActivity: PreviewVideoActivity? = null
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks the label while keeping its low bits, e.g. 0 becomes
        // Int.MIN_VALUE.
        this.label = this.label or Int.MIN_VALUE
        return (suspend { activity.awaitPlayerReady(activity) }).startCoroutineUninterceptedOrReturn(this)
    }
}
