/*
 * Renders the PPT preview screen from the view model's state flow; for now it is a full-size box
 * that shows the loading indicator while isLoading is set.
 */
package preview.ppt

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

import app.theme.CompositionLocals

import app.ui.base.showLoading

@Composable
fun PreviewPPTChannelScreen(viewModel: PreviewPptViewModel) {
	// Recomposes whenever uiState emits a new model.
	val uiState = viewModel.uiState.collectAsState()

	val colorScheme = MaterialTheme.colorScheme
	val colors = CompositionLocals.current

	Box(modifier = Modifier.fillMaxSize()) {
		showLoading(uiState.value.isLoading)
	}
}
