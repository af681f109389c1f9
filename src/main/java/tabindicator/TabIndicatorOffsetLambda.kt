package tabindicator

import androidx.compose.runtime.State

import app.browser.search.BrowserSearchModel
import app.browser.search.BrowserSearchViewModel

/**
 * Invoking this has no effect beyond reading offsetState; viewModel is not kept.
 */
class TabIndicatorOffsetLambda(
    viewModel: BrowserSearchViewModel,
    private val offsetState: State<BrowserSearchModel>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // Reads the current model; the flag is ignored.
        offsetState.value
    }
}
