/*
 * Covers the whole available area with half-transparent black and centres the overlay screen on
 * top, sending its actions to the reward view model.
 */
package ads.reward

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.mission.OverlayScreen

class DimmedOverlay(
    private val viewModel: RewardAdViewModel
) {
    @Composable
    fun Content() {
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)),
            contentAlignment = Alignment.Center
        ) {
            // remember keyed on the view model keeps one callback across recompositions and builds
            // a new one only when the view model changes.
            OverlayScreen.Content(remember(viewModel) { MissionActionCallback(viewModel, 1) })
        }
    }
}
