package app.browser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.work.impl.utils.e_2
import app.ads4.WebViewHolder
import app.browser.view.BrowserMenuBar
import app.browser.BrowserUiState
import app.channel.members.CallbackDispatcher2
import app.channel.members.SimpleCallback
import com.cloud.sophon.android.android.models.views.BrowserWebItem
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun BrowserWebPageContent(
    items: List<BrowserWebItem>,
    scope: CoroutineScope,
    viewModel: WebViewHolder,
    onRefresh: () -> Unit,
    onItemSelected: (Any?) -> Unit,
    onPageChanged: (Any?) -> Unit,
    pageState: MutableState<BrowserUiState>
) {
    // Remembered with no keys, so one callback instance lives through every recomposition.
    val r = remember { SimpleCallback(13) }
    // Each handler below is remembered with some of the values it captures as keys. Recomposition
    // reuses it until one of those keys changes. pageState is captured but is not a key.
    BrowserMenuBar(
        modifier = Modifier.fillMaxWidth().background(Color.Blue),
        list = items,
        f2 = remember(scope, viewModel, onRefresh) {
            e_2(2, scope, viewModel, onRefresh, pageState)
        },
        f3 = remember(scope, viewModel) {
            MultiAction(scope, viewModel, pageState)
        },
        f4 = remember(onItemSelected) { CallbackLambda(onItemSelected, 0) },
        f5 = remember(viewModel, onPageChanged) {
            CallbackDispatcher2(3, viewModel, onPageChanged)
        },
        f6 = r
    )
}
