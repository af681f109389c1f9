/*
 * Builds the password prompt shown in a bottom sheet: a title, a password field, a tappable
 * "remember password" row and cancel/submit buttons. The caller owns all the state. This code
 * reads passwordState, showError and rememberChecked, and reports changes back through
 * passwordState, onRememberChanged and onSubmit. Both buttons hide the keyboard, animate the sheet
 * closed in the given scope, and call onDismiss only once the sheet is no longer visible.
 */
package app.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.base.CustomCancelButton
import app.ui.base.CustomPasswordTextField
import app.ui.base.CustomSubmitButton
import app.theme.AppColors

import com.cloud.sophon.android.android.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Bottom sheet content asking for the password of a compressed file.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.SetCompressPasswordSheetContent(
    passwordState: MutableState<TextFieldValue>,
    showError: Boolean,
    focusRequester: FocusRequester,
    rememberChecked: Boolean,
    onRememberChanged: (Boolean) -> Unit,
    scope: CoroutineScope,
    keyboardController: SoftwareKeyboardController?,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onSubmit: (TextFieldValue) -> Unit,
    palette: AppColors,
) {
    // The background and padding cover the whole sheet body. Children are centred horizontally by
    // default, so any child that must sit at the left is wrapped in its own full-width Box.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(palette.sheetBackground)
                .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(modifier = Modifier.width(34.dp).height(6.dp).background(palette.dragHandle, RoundedCornerShape(12.dp)))
        Spacer(modifier = Modifier.height(20.dp))
        // The full-width Box with TopStart alignment left-aligns the title, overriding the
        // Column's horizontal centring.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Text(
                text = stringResource(R.string.enter_compressed_file_password),
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 16.sp),
            )
        }
        Spacer(modifier = Modifier.height(18.dp))

        // Each edit is written straight back into the caller's passwordState, so the caller sees
        // every keystroke. The placeholder switches to the error hint whenever showError is true.
        // The focusRequester lets the caller move focus into this field.
        CustomPasswordTextField(
            value = passwordState.value,
            placeholder = if (showError) stringResource(R.string.password_error_hint) else stringResource(R.string.enter_password_hint),
            onValueChange = { passwordState.value = it },
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            showToggle = false,
        )
        Spacer(modifier = Modifier.height(8.dp))

        // The whole full-width Box is the tap target, so tapping the icon or the label toggles the
        // flag. pointerInput is keyed on rememberChecked so the gesture block restarts after each
        // change. Without that key, the lambda would keep the first captured value, and every tap
        // would send the same result, for example true again and again.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .pointerInput(rememberChecked) {
                        detectTapGestures(onTap = { onRememberChanged(!rememberChecked) })
                    },
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon follows the current flag: the checked drawable when true, the unchecked
                // one when false.
                val pic = if (rememberChecked) R.drawable.ic_checkbox_remember_check else R.drawable.ic_checkbox_remember_uncheck
                Image(
                    painter = painterResource(id = pic),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
                Text(
                    text = stringResource(R.string.remember_password),
                    modifier = Modifier.padding(start = 8.dp),
                    style = MaterialTheme.typography.bodyMedium.copy(color = palette.secondaryText, fontSize = 12.sp),
                )
            }
        }

        Spacer(modifier = Modifier.height(10.dp))
        Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // invokeOnCompletion runs when the hide job ends, whether it finishes normally or is
            // cancelled. The isVisible check means onDismiss fires only if the sheet really ended
            // up hidden, so an interrupted animation does not dismiss a sheet that is still
            // showing.
            CustomCancelButton(
                enabled = true,
                text = stringResource(R.string.dialog_cancel),
                onClick = {
                    keyboardController?.hide()
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        if (!sheetState.isVisible) onDismiss()
                    }
                },
                modifier = Modifier.weight(1f),
            )

            // Both buttons carry weight 1f, so they split the width left over after this 15dp gap
            // equally.
            Spacer(modifier = Modifier.width(15.dp))

            // Submit stays disabled while the password text is empty. onSubmit receives the value
            // before the sheet starts hiding, so the caller gets the password even if the hide
            // animation is interrupted.
            CustomSubmitButton(
                enabled = passwordState.value.text.isNotEmpty(),
                text = stringResource(R.string.dialog_submit),
                onClick = {
                    onSubmit(passwordState.value)
                    keyboardController?.hide()
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        if (!sheetState.isVisible) onDismiss()
                    }
                },
                modifier = Modifier.weight(1f),
            )
        }
        Spacer(modifier = Modifier.height(18.dp))
    }
}
