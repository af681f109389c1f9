/*
 * Draws a top bar titled with the current item's file name. Reading currentItemState.value inside
 * the composable makes it recompose when the model changes. When there is no item or no name,
 * nothing is drawn, so no empty bar appears.
 */
package app.preview.file

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.baseview.CustomTopBar
import app.theme.AppColors

// Shows the current file's name in a bar below the status bar.
@Composable
internal fun AnimatedFileNameContent(
    currentItemState: State<PreviewFileModel>,
    colors: AppColors,
) {
    run {
        // The safe calls and also make the Column appear only when both currentItem and fileName
        // are non-null. Its top padding equals the status bar inset, so the toolbar colour fills
        // behind the status bar while the title sits below it.
        currentItemState.value.currentItem?.fileName?.also { name ->
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(colors.toolbarBackground)
                    .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
            ) {
                CustomTopBar(
                    name,
                )
            }
        }
    }
}
