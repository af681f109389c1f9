/*
 * Composable that fills the screen with a transparent surface holding the retain dialog. The
 * dialog receives the view model and two click handlers built on that same view model with
 * variants 4 and 3.
 */
package app.subscription

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.membership.dialog.RetainDialog

class SubscriptionScreenContent(private val state: SubscriptionViewModel) {
    @Composable
    operator fun invoke() {
        Surface(modifier = Modifier.fillMaxSize(), color = Color.Transparent) {
            RetainDialog(state, SubscriptionClickHandler(state, 4), SubscriptionClickHandler(state, 3))
        }
    }
}
