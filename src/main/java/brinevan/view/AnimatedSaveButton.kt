/*
 * Renders a full-width save button inside an animated visibility scope, with a surface-coloured
 * backing whose top corners are rounded. The class keeps its inputs as constructor fields and
 * exposes one composable extension, Content, which can only be called from an
 * AnimatedVisibilityScope. Clicks go to an ActionDispatcher built from the view model and the code
 * 18. The label is picked again on each recomposition from the current uiState value and the two
 * selection flags.
 */
package brinevan.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R

import app.channel.actions.ChannelDirectoryViewModel
import app.theme.AppColors
import brinevan.ActionDispatcher
import brinevan.BrineVanListChannelModel
import u7.ModifierHelpers

class AnimatedSaveButton(
    private val palette: AppColors,
    private val modifier: Modifier,
    private val onClick: ChannelDirectoryViewModel,
    private val hasSelection: Boolean,
    private val isAllSelected: Boolean,
    private val uiState: State<BrineVanListChannelModel>
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Padding comes before background in the chain, so the surface colour is drawn inside the
        // 15dp by 10dp inset rather than under it.
        val outerModifier = ModifierHelpers.widthPercent(100, Modifier)
            .padding(horizontal = 15.dp, vertical = 10.dp)
            .background(
                color = palette.surface,
                shape = RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
        Box(modifier = outerModifier, contentAlignment = Alignment.Center) {
            // Keyed on the view model, so recompositions reuse one dispatcher, and a new one is
            // built only when a different view model instance is passed.
            val action = remember(onClick) { ActionDispatcher(onClick, 18) }
            // The caller's modifier starts the chain, so its own settings are applied before the
            // full width and the fixed 56dp height.
            Button(
                onClick = action,
                modifier = modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(horizontal = 0.dp, vertical = 0.dp),
                enabled = true,
                shape = RoundedCornerShape(size = 12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = palette.primary,
                    contentColor = palette.surface,
                    disabledContainerColor = palette.onPrimary,
                    disabledContentColor = palette.onSurface
                ),
                content = {
                    val text = if (uiState.value.isSaveAndExtract) {
                        // This flag wins over the selection flags: with isSaveAndExtract true and
                        // hasSelection also true, the save-and-extract label still shows.
                        stringResource(R.string.share_save_and_extract)
                    } else if (hasSelection || isAllSelected) {
                        // Either flag alone is enough, so a partial selection and a full selection
                        // share this label.
                        stringResource(R.string.share_save_all)
                    } else {
                        // Reached only when save-and-extract is off and neither selection flag is
                        // set.
                        stringResource(R.string.share_save)
                    }
                    Text(
                        text = text,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = palette.text,
                            fontSize = 14.sp
                        )
                    )
                }
            )
        }
    }
}
