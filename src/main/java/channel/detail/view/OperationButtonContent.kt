/*
 * Draws a full-width rounded button on a surface panel with rounded top corners, placed inside an
 * AnimatedVisibility block. Through animateEnterExit the panel enters and exits with that block's
 * transition. A click runs a JoinChannelAction built from the view model and the channel state,
 * and the label comes from SaveButtonLabel.
 */
package channel.detail.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.channel.detail.DirectoryViewModel
import app.channel.detail.DetailChannelModel


@Composable
fun AnimatedVisibilityScope.OperationButtonContent(
    palette: AppColors,
    modifier: Modifier,
    visibleState: State<DetailChannelModel>,
    controller: DirectoryViewModel,
    isEnabled: Boolean,
    isSelected: Boolean
) = Box(
    modifier = Modifier.animateEnterExit()
        .padding(horizontal = 15.dp, vertical = 10.dp)
        .background(
            palette.surface,
            RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
        ),
    contentAlignment = Alignment.Center
) {
    // The caller's modifier goes on the Button, not the outer Box. Because enabled is fixed to
    // true, isEnabled and isSelected only shape the label built below.
    Button(
        onClick = remember(visibleState, controller) { JoinChannelAction(controller, visibleState) },
        modifier = modifier.fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 0.dp, vertical = 0.dp),
        enabled = true,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = palette.primary,
            contentColor = palette.surface,
            disabledContainerColor = palette.disabledContainer,
            disabledContentColor = palette.disabledContent
        )
    ) {
        // with(...) { invoke() } calls the label object's invoke with that object as receiver, the
        // same as calling it directly.
        with(SaveButtonLabel(isEnabled, isSelected, palette, visibleState)) { invoke() }
    }
}
