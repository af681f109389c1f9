/*
 * Draws the PPT preview screen from the view model's state flow; for now it fills the screen with
 * a box whose only content is the full-screen loading overlay, driven by isLoading.
 */
package app.preview.ppt

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppColors
import app.theme.localValue
import app.ui.base.FullScreenLoading

@Composable
fun PreviewPPTScreen(viewModel: PreviewPPTViewModel) {
    // Each new state the flow emits recomposes this screen.
    val uiState by viewModel.publicUiState.collectAsState()
    val colorScheme = MaterialTheme.colorScheme
    val appColors: AppColors = localValue.current
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        FullScreenLoading(uiState.isLoading)
    }
}
