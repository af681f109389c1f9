/*
 * Runs a back gesture over the stack held in listState. It resets progress, prepares the top two
 * entries, and feeds each event to StateFlowCollector type 0. When the flow ends normally it pops
 * the top entry. scrollState marks a gesture in progress and is cleared both on completion and on
 * cancellation.
 */
package app.player

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.CancellationException

// 收集返回手势进度，手势完成后弹出栈顶条目
class ListScrollSync(
    private val owner : DownloadTask2,
    private val listState : State<*>,
    private val realListState : MutableFloatState,
    private val scrollState : MutableState<Boolean>
)
{
    suspend fun run(events: Flow<Any?>) {
        val lastEntry : NavBackStackEntry?

        if ((listState.value as List<*>).size > 1) {
            // Progress restarts at zero only when there is an entry beneath the top to return to.
            realListState.floatValue = 0f

            lastEntry = (listState.value as List<*>).lastOrNull() as NavBackStackEntry?
            owner.prepareForTransition(lastEntry!!)
            // The entry below the top sits at index size minus 2, e.g. index 1 in a stack of
            // three.
            owner.prepareForTransition((listState.value as List<*>)[(listState.value as List<*>).size - 2] as NavBackStackEntry)
        } else {
            lastEntry = null
        }

        try {
            // Suspends until the event flow completes; each event sets scrollState true and copies
            // its progress into realListState.
            events.collect(StateFlowCollector(listState, scrollState, realListState, 0))
            // The stack size is read again because it may have changed while events were
            // collected.
            if ((listState.value as List<*>).size > 1) {
                scrollState.value = false
                owner.popBackStack(lastEntry!!, false)
            }
        } catch (e: CancellationException) {
            // On cancellation the gesture flag is cleared, but no entry is popped.
            if ((listState.value  as List<*>).size > 1) {
                scrollState.value = false
            }
        }
    }
}
