/*
 * Builds the body of a create-folder bottom sheet: a drag handle, title, folder icon, name field,
 * character counter and confirm button. The caller owns the name as a MutableState. The field
 * writes each edit into it, and the counter and button read it back on every recomposition. The
 * confirm click is handed to a ShareSaveClickAction built from the caller's callbacks, sheet
 * state, keyboard controller and scope.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package channel.detail.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.ui.base.CustomSubmitButton
import app.ui.base.CustomTextField2
import app.utils.concatIntString
import app.ui.modifier.verticalSpace
import com.cloud.sophon.android.android.R
import kotlinx.coroutines.CoroutineScope

/**
 * Declared on ColumnScope, so it can only be placed directly inside a Column, such as a sheet's
 * content slot.
 */
@Composable
fun ColumnScope.CreateFolderSheetContent(
    palette: AppColors,
    folderName: MutableState<TextFieldValue>,
    focusRequester: FocusRequester,
    onNameChange: (String) -> Unit,
    scope: CoroutineScope,
    keyboardController: SoftwareKeyboardController?,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().background(palette.surface).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A rounded 34 by 6 dp bar in the outline color serves as the sheet's drag handle.
        Box(
            modifier = Modifier.width(34.dp).height(6.dp)
                .background(palette.outline, RoundedCornerShape(12.dp))
        )
        verticalSpace(13f, Modifier)
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Text(
                text = stringResource(R.string.create_folder),
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 16.sp)
            )
        }
        Box(modifier = Modifier.fillMaxWidth().padding(25.dp), contentAlignment = Alignment.Center) {
            Image(painterResource(R.drawable.ic_folder), null, modifier = Modifier.size(97.dp))
        }
        verticalSpace(18f, Modifier)
        // The change lambda is remembered with no keys, so it keeps writing into the folderName
        // state seen on first composition; callers must keep passing the same state object. The
        // focusRequester is attached here, so requestFocus on it needs this field composed first.
        CustomTextField2(
            value = folderName.value,
            placeholder = stringResource(R.string.enter_new_name),
            onValueChange = remember { { newValue: TextFieldValue -> folderName.value = newValue } },
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            0,
            false
        )
        Spacer(modifier = Modifier.height(5.dp))
        // Recomputed from the live text on each recomposition, so it follows every keystroke; for
        // "Docs" it passes 4 and "/30" to concatIntString.
        Text(
            text = concatIntString(folderName.value.text.length, "/30"),
            modifier = Modifier.align(Alignment.End),
            style = MaterialTheme.typography.bodySmall.copy(color = palette.secondaryText, fontSize = 12.sp)
        )
        Spacer(modifier = Modifier.height(19.dp))
        // Enabled only while the name has at least one character, so the action never runs on an
        // empty name; a lone space still counts, since isNotEmpty does not trim.
        CustomSubmitButton(
            enabled = folderName.value.text.isNotEmpty(),
            text = stringResource(R.string.dialog_confirm),
            onClick = remember(onNameChange, scope, keyboardController, sheetState, onDismiss) {
                // folderName is not a remember key, so the action stays bound to the first state
                // object; a change to any listed key rebuilds it.
                ShareSaveClickAction(onNameChange, folderName, scope, keyboardController, sheetState, onDismiss, 0)
            },
            modifier = Modifier.width(175.dp)
        )
        Spacer(modifier = Modifier.height(18.dp))
    }
}
