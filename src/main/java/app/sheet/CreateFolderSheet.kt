/*
 * Renders the body of a create-folder bottom sheet: a drag handle, a title, a name field and a
 * confirm button. The folder-name state is owned by the caller, so reads of it, the enabled flag
 * and the reset after submit are all seen by the caller. On confirm it passes the trimmed name to
 * onCreate, clears the field and hides the keyboard. It then animates the sheet closed in the
 * given scope and calls onDismiss only after that hide job has ended.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppColors
import app.ui.base.CustomSubmitButton
import app.ui.base.CustomTextField2
import app.ui.helpers.ModifierHelpers.VerticalSpacer
import com.cloud.sophon.android.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CreateFolderSheet(
    private val colors: AppColors,
    private val folderName: MutableState<TextFieldValue>,
    private val focusRequester: FocusRequester,
    private val onCreate: (String) -> Unit,
    private val scope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController?,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
) {


    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.sheetBackground)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Small rounded bar drawn as a drag handle; it is purely visual and adds no gesture
            // handling of its own.
            Box(
                modifier = Modifier
                    .width(34.dp)
                    .height(6.dp)
                    .background(
                        color = colors.dragHandle,
                        shape = RoundedCornerShape(12.dp)
                    )
            )
            VerticalSpacer(13f, Modifier)
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(R.string.create_folder),
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontSize = 16.sp
                    )
                )

            }
            VerticalSpacer(18f, Modifier)
            // Attaching focusRequester here lets the caller move focus into the field, for example
            // once the sheet has opened.
            CustomTextField2(
                value = folderName.value,
                placeholder = stringResource(R.string.folder_name),
                onValueChange = remember { { value: TextFieldValue -> folderName.value = value } },
                modifier = Modifier.fillMaxWidth()
                    .focusRequester(focusRequester)
            )
            Spacer(modifier = Modifier.height(19.dp))

            // Re-evaluated on each recomposition from the current text; a name of only spaces,
            // such as "   ", leaves the button disabled.
            val enabled = folderName.value.text.isNotBlank()
            // Keyed on the captured callbacks and scope so the click handler is rebuilt if any of
            // them changes; folderName is read at click time, so it needs no key.
            val onClick: () -> Unit = remember(
                onCreate,
                scope,
                keyboardController,
                sheetState,
                onDismiss
            ) {
                {
                    onCreate(folderName.value.text.trim())
                    // copy("") swaps only the text; TextFieldValue clamps the kept selection and
                    // composition to the new empty text.
                    folderName.value = folderName.value.copy("")
                    keyboardController?.hide()
                    // invokeOnCompletion fires whether the hide animation finishes or is
                    // cancelled, so onDismiss still runs if hiding is interrupted.
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        onDismiss()
                    }
                }
            }
            CustomSubmitButton(
                enabled = enabled,
                text = stringResource(R.string.dialog_confirm),
                onClick = onClick,
                modifier = Modifier.width(175.dp)
            )
            Spacer(modifier = Modifier.height(18.dp))
        }
    }
}
