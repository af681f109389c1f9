/*
 * Fills the e-sign type sheet with full-width content on the surface color, and maps each of its
 * three choices to a callback.
 */
package app.pdf.esign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppColors

/** Content of the e-sign type bottom sheet; every action also dismisses the sheet. */
@Composable
private fun ColumnScope.ESignTypeSheetContent(
    colors: AppColors,
    onDismiss: () -> Unit,
    onSelect: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Handwriting maps to onSelect and photo album to onConfirm; each calls its callback before
    // onDismiss, while cancel only dismisses.
    ESignTypeContent(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.surface),
        onHandwritingClick = {
            onSelect()
            onDismiss()
        },
        onPhotoAlbumClick = {
            onConfirm()
            onDismiss()
        },
        onCancelClick = { onDismiss() },
    )
}
