/*
 * Renders the file-preparation screen from the view model's state flow: a centered title, an
 * indeterminate spinner and a percentage computed from the progress value, with an error overlay
 * stacked in the same Box. The screen recomposes whenever uiState emits, and its one call back
 * into the view model is the Retry intent sent from the error overlay.
 */
package app.preparefile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R

import app.theme.CompositionLocals
import app.ui.base.FullScreenError

@Composable
fun PrepareFileScreen(viewModel: PreviewViewModel) {
    // Delegated collection keeps uiState current, and each new state value recomposes this
    // function.
    val uiState by viewModel.uiState.collectAsState()
    val textStyle = MaterialTheme.typography.bodySmall
    val text = MaterialTheme.colorScheme
    // App theme colors from the composition local; textPrimary, primary and textSecondary all come
    // from here.
    val content = CompositionLocals.localValue.current

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Centered inside the full-size Box, so the content sits mid-screen even though the Box
        // aligns to TopStart.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.Center)
                .fillMaxWidth()
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                stringResource(R.string.preparing),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge.copy(
                    color = content.textPrimary,
                    fontSize = 16.sp
                ),
                modifier = Modifier.padding(bottom = 16.dp)
            )
            Spacer(modifier = Modifier.height(10.dp))
            // No progress argument is passed, so the spinner is indeterminate, and the text below
            // shows the actual amount.
            CircularProgressIndicator(
                modifier = Modifier,
                color = content.primary,
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Progress is read as a fraction and truncated, e.g. 0.457 becomes 45 %.
            Text(
                "${(uiState.progress * 100).toInt()} %",
                style = textStyle.copy(content.textSecondary, fontSize = 14.sp)
            )
        }
        // Declared after the Column, so anything it draws lies above the content; Retry is routed
        // through handleIntent.
        FullScreenError.showErrorState(
            errorType = uiState.errorType,
            onRetry = { viewModel.handleIntent(PrepareFileEvent.Retry) }
        )
    }
}
