/*
 * Holds one IxlaRiaIntentItem and, when run as a coroutine body, emits a navigation event carrying
 * that item to the view model.
 */
package app.testfun

import kotlinx.coroutines.CoroutineScope

import com.cloud.sophon.android.android.models.intent.IxlaRiaIntentItem

internal class IxlaRiaCoroutine(
    private val viewModel: TestFunViewModel,
    private val item: IxlaRiaIntentItem
) : suspend (CoroutineScope) -> Unit {
    suspend operator fun invoke() {
        viewModel.emitEvent(
            TestFunEvent.NavigateToIxlaRiaListActivity(
                item
            )
        )
    }
    /**
     * The launch scope is unused, so a direct call and a coroutine launch emit the same event.
     */
    override suspend fun invoke(p1: CoroutineScope) = invoke()
}
