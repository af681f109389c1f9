/*
 * Composable list item that shows the subscription header and then a 10 dp spacer. The header gets
 * a callback that scrolls the list to the index held in visibleState.
 */
package app.subscription

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import subscription.view.SubscriptionHeader

class SubscriptionItemContent(
    private val visibleState: State<Int>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The lambda is remembered per state, scope and list. It reads visibleState.value only
        // when invoked, so it scrolls to the current index rather than the index at composition.
        val onScrollRequest = remember(visibleState, scope, listState) {
            {
                scope.launch {
                    listState.animateScrollToItem(visibleState.value)
                }
                // This makes the lambda return Unit instead of the launched Job.
                Unit
            }
        }
        SubscriptionHeader(onScrollRequest)
        Spacer(Modifier.height(10.dp))
    }
}
