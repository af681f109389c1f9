/*
 * Draws a panel with rounded top corners in the theme's panel colour, holding one full-width
 * remove button. The button's enabled state follows the selected members in uiState, and a press
 * passes the view model to ActionDispatcher with code 6.
 */
package app.channel.members

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.compose.modifiers.containerModifier
import app.compose.widgets.LoginSubmitButton
import app.theme.AppColors
import com.cloud.sophon.android.android.R

/**
 * As an extension on AnimatedVisibilityScope, it can only be called where that scope is the
 * receiver, such as AnimatedVisibility content.
 */
@Composable
internal fun AnimatedVisibilityScope.ChannelMembersAnimatedContent(
    channelTheme: AppColors,
    actions: ChannelMembersViewModel,
    uiState: State<ChannelMembersModel>,
) {
    Box(
        modifier = containerModifier(100, Modifier)
            .background(
                channelTheme.panelBackground,
                RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // remember(actions) keeps one click lambda until the view model changes. Reading
        // uiState.value here recomposes the button when the selection changes, so it stays
        // disabled while no members are selected.
        LoginSubmitButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 10.dp),
            text = stringResource(R.string.remove),
            onClick = remember(actions) { { ActionDispatcher(actions, 6).invoke(); Unit } },
            enabled = uiState.value.selectMembersItems.isNotEmpty(),
        )
    }
}
