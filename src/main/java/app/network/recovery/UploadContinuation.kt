/*
 * Resumable frame for MainServerService.handleStartIntent on one service, with fields for a
 * service, two u0.y_2 values and an Intent. Resuming stores the result, sets the top bit of label
 * and calls handleStartIntent with the service and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.recovery

import android.content.Intent

import com.cloud.sophon.android.android.service.mainService.MainServerService

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class UploadContinuation(
    @JvmField val service: MainServerService,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var savedService: MainServerService? = null
    @JvmField
    var firstTask: u0.y_2? = null
    @JvmField
    var secondTask: u0.y_2? = null
    @JvmField
    var intent: Intent? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Unlike the other frames, this one calls through the class name and passes the frame
        // explicitly, and returns the value unchanged.
        return MainServerService.handleStartIntent(service, this)
    }
}
