package app.directory3

import androidx.compose.runtime.State
import com.cloud.sophon.android.android.models.enums.DirectoryOperationType

// One callback class shared by two UI callbacks; index picks the event sent to the view model.
class StateEventLambda(
    private val viewModel: DirectoryViewModel,
    private val state: State<DirectoryOperationModel>,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                // p1 is both the link id and the index into footerLinks; an out-of-range value
                // throws.
                viewModel.handleIntent(NavigateToH5Page(p1 as Int,
                    state.value.footerLinks[p1]))
            }

            else -> {
                // Reads the selection from state at click time, not when this lambda was built.
                viewModel.handleIntent(
                    OnOperationClick(
                        p1 as DirectoryOperationType,
                        state.value.selectDirectoryItems,
                    ),
                )
            }
        }
    }
}
