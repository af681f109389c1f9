/*
 * Sends the description currently held in the Compose state to the view model as an
 * UpdateDescription intent.
 */
package app.description

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class SyncDescriptionLambda(
    private val viewModel: NoticeEditViewModel,
    private val descriptionState: State<DescriptionModel>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The value is read once per call, so later state changes are not sent unless invoke runs
        // again.
        val description = descriptionState.value.description
        viewModel.dispatch(UpdateDescription(description))
    }
}
