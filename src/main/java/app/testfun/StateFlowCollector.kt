/*
 * Collects the view model's event flow, and collectLatest cancels the HandleEventCoroutine handler
 * for an older event when a newer event arrives.
 */
package app.testfun

import com.cloud.sophon.android.android.activities.testfun.TestFunActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class StateFlowCollector(private val activity: TestFunActivity) : suspend (CoroutineScope) -> Unit {

    suspend operator fun invoke() {
        val vm = activity.viewModel
        vm.readOnlyEvents.collectLatest(HandleEventCoroutine(activity))
    }

    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(p1: CoroutineScope) = invoke()
}
