/*
 * Suspends to match a sheet to shouldShow. When showing, it logs an analytics event, fills the
 * text field with value and then shows the sheet; otherwise it hides the sheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import analytics.AnalyticsTracker

suspend fun ShowSheetEffect(
    shouldShow: Boolean,
    sheetTextFieldValue: MutableState<TextFieldValue>,
    value: String,
    sheetState: SheetState,
) {
    if (shouldShow) {
        AnalyticsTracker.logEvent(
            "group_file_rename_click",
            mapOf("content" to ""),
        )
        // The field is set before show, so it already holds the text when it appears. For example,
        // "notes" gives selection 5, which puts the cursor after the last letter.
        sheetTextFieldValue.value = TextFieldValue(
            text = value,
            selection = TextRange(value.length),
        )
        sheetState.show()
    } else {
        sheetState.hide()
    }
}
