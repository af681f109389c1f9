/*
 * Draws a full-screen spinner overlay while the flag is true and nothing otherwise. The top-level
 * showLoading and the object's showLoading both just forward the flag to FullScreenLoading.
 */
package app.ui.base

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.LocalLibColors

@Composable
fun FullScreenLoading(isLoading: Boolean) {
    val colors = LocalLibColors.current
    // When the flag is false nothing is emitted, so the content beneath is fully visible again.
    if (isLoading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.loadingBackground)
                .clickable(enabled = false, onClick = {}),
            contentAlignment = Alignment.TopStart,
        ) {
            // The box's contentAlignment is TopStart, so the spinner is centred by its own align
            // modifier instead.
            CircularProgressIndicator(
                modifier = Modifier.align(alignment = Alignment.Center),
                color = colors.progressColor
            )
        }
    }
}

/** The full-screen loading under the name that the operation screens call. */
@Composable
fun showLoading(isOperationLoading: Boolean) {
    FullScreenLoading(isOperationLoading)
}

/** The full-screen loading as the list screens call it: FullScreenLoading.showLoading(isLoading). */
object FullScreenLoading {
    /**
     * Lets callers write FullScreenLoading.showLoading(...). The inner call resolves to the
     * top-level composable, because the object has no invoke.
     */
    @Composable
    fun showLoading(isLoading: Boolean) {
        FullScreenLoading(isLoading)
    }
}
