/*
 * Shows the state's url in a full-screen web view, with an animated overlay at the top and the
 * directory operation layer stacked above it in one Box. State comes from the view model's state
 * flow, and web view callbacks go back as intents: any page message sends UpdateSystemTouch, which
 * flips control visibility, and a finished load sends ActionOpenSearch, which clears the loading
 * flag. The overlay's visibility follows isControlVisible.
 */
package app.preview.file

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.directory3.DirectoryOperationScreen
import app.theme.LocalAppColors
import app.webview.BaseWebView

@Composable
fun PreviewFileScreen(viewModel: PreviewFileViewModel) {
    // The outer entry point always fills the screen and passes that modifier down for both the Box
    // and the Column to use.
    FilePreviewScreen(Modifier.fillMaxSize(), viewModel)
}


@Composable
fun FilePreviewScreen(modifier: Modifier, viewModel: PreviewFileViewModel) {
    // collectAsState recomposes this screen each time the view model puts a new copy of the model
    // into the flow.
    val state = viewModel.state.collectAsState()
    val config = LocalAppColors.current
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // This reuses the caller's modifier rather than a fresh one, so with fillMaxSize the
        // Column also takes the whole Box.
        Column(
            modifier = modifier
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The message callback ignores both of its arguments, so any message from the page
            // toggles the controls, whatever it contains.
            BaseWebView(
                url = state.value.url,
                modifier = Modifier.fillMaxSize()
                    .align(Alignment.CenterHorizontally),
                enabled = true,
                onMessage = { _, _ -> viewModel.handleIntent(UpdateSystemTouch.INSTANCE) },
                onPageFinished = { viewModel.handleIntent(ActionOpenSearch) },
                lifecycle = LocalLifecycleOwner.current.lifecycle
            )
        }
        // With initialOffsetY at minus the full height, the overlay starts one height above the
        // top edge and slides down over 300 ms while it fades in; the exit runs the same path in
        // reverse.
        AnimatedVisibility(
            visible = state.value.isControlVisible,
            modifier = Modifier.fillMaxWidth()
                .align(Alignment.TopCenter),
            enter = slideInVertically(
                animationSpec = tween(300),
                initialOffsetY = { -it }
            ) + fadeIn(animationSpec = tween(300)),
            exit = slideOutVertically(
                animationSpec = tween(300),
                targetOffsetY = { -it }
            ) + fadeOut(animationSpec = tween(300))
        ) {
            AnimatedFileNameContent(state, config)
        }
        // Placed last in the Box, so it draws over both the web view and the overlay.
        DirectoryOperationScreen(
            viewModel = viewModel
        )
    }
}
