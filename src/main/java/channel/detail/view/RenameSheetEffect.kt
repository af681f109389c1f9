/*
 * Syncs the rename bottom sheet with a flag. When the flag is true, it logs an open event, fills
 * the text field with the current name and then shows the sheet; when it is false, it only hides
 * the sheet. It suspends while the sheet animates, so it must be called from a coroutine.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package channel.detail.view

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import analytics.AnalyticsTracker

suspend fun RenameSheetEffect(
    detailState: Boolean,
    editText: MutableState<TextFieldValue>,
    editingName: String,
    bottomSheetState: SheetState,
) {
    if (detailState) {
        AnalyticsTracker.logEvent("open_rename_panel", mapOf("content" to ""))
        // A collapsed range at the name's length puts the cursor after the last character, so
        // "notes" places it at 5, ready for typing.
        editText.value = TextFieldValue(editingName, TextRange(editingName.length))
        bottomSheetState.show()
    } else {
        bottomSheetState.hide()
    }
}
