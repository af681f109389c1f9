/*
 * Shows a bottom sheet for naming a new folder, opened and closed by the caller's visible flag.
 * One effect moves the sheet state to match that flag and refills the name field on every open. A
 * second effect focuses the field and raises the keyboard once the sheet reports it is visible.
 * The sheet body comes from CreateFolderSheet, which shares this text state, sheet state and
 * scope.
 */
@file:JvmName("CreateFolderDialogKt")

package app.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateFolderDialog(visible: Boolean, label: String, onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
    val colors = LocalAppColors.current
    // The state holder itself is passed to CreateFolderSheet, so the sheet body and the effect
    // below read and write the same text.
    val folderNameState = remember { mutableStateOf(TextFieldValue("")) }
    var folderName by folderNameState
    val scope = rememberCoroutineScope()
    // With the partial step skipped, show() goes straight to fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current

    // Sync the sheet with the visible flag, prefilling the name field when it opens
    LaunchedEffect(visible) {
        if (visible) {
            // Runs on each change of visible to true, so text left from an earlier open is
            // replaced by label.
            folderName = TextFieldValue(label)
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // Focus the name field and raise the keyboard once the sheet is shown
    LaunchedEffect(sheetState.isVisible) {
        if (sheetState.isVisible) {
            focusRequester.requestFocus()
            keyboard?.show()
        }
    }

    if (!sheetState.isVisible) return

    // Dismissing hides the keyboard and animates the sheet closed, and calls onDismiss only when
    // that hide coroutine completes.
    ModalBottomSheet(
        onDismissRequest = {
            keyboard?.hide()
            scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
        },
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        containerColor = colors.containerColor,
        dragHandle = { Box(modifier = Modifier.padding(vertical = 5.dp, horizontal = 20.dp)) }
    ) {
        // CreateFolderSheet's result is invoked at once, and that result renders inside the sheet.
        CreateFolderSheet(
            colors = colors,
            folderName = folderNameState,
            focusRequester = focusRequester,
            onCreate = onConfirm,
            scope = scope,
            keyboardController = keyboard,
            sheetState = sheetState,
            onDismiss = onDismiss
        )()
    }
}
