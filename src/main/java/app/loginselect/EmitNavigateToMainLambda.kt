/*
 * Suspending callable that emits a navigate-to-main event whose intent item is built from the item
 * id and name captured at construction; either may be null.
 */
package app.loginselect

import com.cloud.sophon.android.android.models.intent.MainIntentItem

class EmitNavigateToMainLambda(
    private val viewModel: LoginViewModel,
    private val itemId: String?,
    private val itemName: String?
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel._events.emit(
            NavigateToMainActivity(
                item = MainIntentItem(
                    itemId, itemName
                )
            )
        )
    }
}
