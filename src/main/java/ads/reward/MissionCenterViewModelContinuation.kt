@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ads.reward

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of loadAdConfigs between resumptions.
 */
internal class MissionCenterViewModelContinuation(
    private val outerViewModel: RewardAdViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var stateIndex: Int = 0
    var viewModel: RewardAdViewModel? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The resumed value is stored for loadAdConfigs to read.
        this.result = result
        // The sign bit marks the state machine as being resumed.
        stateIndex = stateIndex or Int.MIN_VALUE
        // Re-enters loadAdConfigs with this object as its continuation.
        return outerViewModel::loadAdConfigs.startCoroutineUninterceptedOrReturn(this)
    }
}
