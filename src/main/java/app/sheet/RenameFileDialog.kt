/*
 * Wraps RenameFileSheet in a modal bottom sheet driven by the visibility flag. A first effect
 * reloads the field with the current name and shows the sheet on opening, or hides it on closing;
 * a second focuses the field and raises the keyboard once the sheet is visible. The text, focus,
 * scope and sheet state are shared with RenameFileSheet.
 */
package app.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import kotlinx.coroutines.launch

/**
 * The rename sheet (RenameFileSheet) in a bottom sheet that follows visibility. Confirm hands the
 * typed name to onConfirm, then the sheet hides and onCancel runs, as it does on dismissal.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RenameFileDialog(
    visibility: Boolean,
    currentRenamingFileName: String,
    onConfirm: (String) -> Unit,
    onCancel: () -> Unit,
) {
    val colors = LocalAppColors.current
    // Starts empty and is refilled on every opening, so an abandoned edit never carries over.
    val nameState = remember { mutableStateOf(TextFieldValue("")) }
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current

    // Each opening starts from the current name.
    LaunchedEffect(visibility) {
        if (visibility) {
            nameState.value = TextFieldValue(currentRenamingFileName)
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    LaunchedEffect(sheetState.isVisible) {
        if (sheetState.isVisible) {
            focusRequester.requestFocus()
            keyboard?.show()
        }
    }

    if (!sheetState.isVisible) return

    // Dismissal hides the keyboard first; onCancel runs when the hide job ends, even if it is
    // cancelled, since invokeOnCompletion also fires then.
    ModalBottomSheet(
        onDismissRequest = {
            keyboard?.hide()
            scope.launch { sheetState.hide() }.invokeOnCompletion { onCancel() }
        },
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        containerColor = colors.containerColor,
        dragHandle = { Box(modifier = Modifier.padding(vertical = 5.dp, horizontal = 20.dp)) }
    ) {
        // Rebuilt only when onConfirm or onCancel change; new colors or a new keyboard alone keep
        // the existing sheet.
        val sheet = remember(onConfirm, onCancel) {
            RenameFileSheet(colors, nameState, focusRequester, onConfirm, scope, keyboard, sheetState, onCancel)
        }
        with(sheet) { invoke() }
    }
}
