/*
 * Draws the preview screen's top bar from the current detail state. When the current item has a
 * file name, a full-width column holds a title bar showing that name. The column is colored with
 * the theme's top bar background and padded below the window's top insets. Otherwise nothing is
 * drawn.
 */
package actions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.baseview.customTopBar
import app.channel.preview2.DetailChannelBaseModel
import app.theme.AppColors
import insets.ModifierHelpers

class FilePreviewContent(
    val previewState: State<DetailChannelBaseModel>,
    val theme: AppColors
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Reading previewState.value here lets the bar recompose when the state changes. A null
        // currentItem and a null file name both leave title null.
        val title = previewState.value.currentItem?.fileName
        if (title != null) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(theme.topBarBackground)
                    .padding(top = ModifierHelpers.topPadding(WindowInsets.Companion))
            ) {
                customTopBar(
                    title = title,
                )
            }
        }
    }
}
