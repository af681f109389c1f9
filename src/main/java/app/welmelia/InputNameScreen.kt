/*
 * Shows the line-drawing screen full-size with a loading overlay on top; its close callback sends
 * CloseIntent, its submit callback wraps the value it receives in SubmitWelmeLiaFile for the view
 * model, and the overlay follows the collected isLoading flag.
 */
package app.welmelia

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.actions.LinePathScreen
import app.ui.base.showLoading

@Composable
fun InputNameScreen(viewModel: SignatureViewModel) {
    val state by viewModel.uiStateFlow.collectAsState()

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        LinePathScreen(
            {
                viewModel.onIntent(CloseIntent)
            },
            {
                viewModel.onIntent(SubmitWelmeLiaFile(it))
            }
        )
        showLoading(state.isLoading)
    }
}
