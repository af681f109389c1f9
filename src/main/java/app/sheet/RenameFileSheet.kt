/*
 * Builds the body of a rename bottom sheet: a drag handle, a title, a name field, a length counter
 * and a confirm button. Edits go from the field through StateCallback into nameState. The counter
 * and the button's enabled flag both read nameState, so they update on every keystroke. A confirm
 * click runs a remembered ShareSaveClickAction built from the name callback, nameState, scope,
 * keyboard controller, sheet state and onConfirm. The file-level opt-in covers the experimental
 * Material 3 SheetState API.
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
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.browser.StateCallback
import app.theme.AppColors
import app.ui.base.CustomSubmitButton
import app.ui.base.CustomTextField2
import app.utils.concatIntString
import channel.detail.view.ShareSaveClickAction
import com.cloud.sophon.android.android.R
import kotlinx.coroutines.CoroutineScope

/**
 * All state and callbacks come from the caller. The caller owns nameState and can move focus into
 * the field through focusRequester.
 */
class RenameFileSheet(
	private val colors: AppColors,
	private val nameState: MutableState<TextFieldValue>,
	private val focusRequester: FocusRequester,
	private val onNameChange: (String) -> Unit,
	private val scope: CoroutineScope,
	private val keyboardController: SoftwareKeyboardController?,
	private val sheetState: SheetState,
	private val onConfirm: () -> Unit
) {
	/**
	 * The ColumnScope receiver means the caller must invoke this inside a column, such as a
	 * sheet's content lambda.
	 */
	@Composable
	operator fun ColumnScope.invoke() {
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.background(colors.sheetBackground)
				.padding(
					horizontal = 16.dp,
					vertical = 8.dp
				),
			verticalArrangement = Arrangement.Center,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// A 34 by 6dp rounded bar drawn in the theme's handle color as the sheet's drag
			// handle.
			Box(
				modifier = Modifier
					.width(34.dp)
					.height(6.dp)
					.background(
						color = colors.handleColor,
						shape = RoundedCornerShape(12.dp)
					)
			)
			Spacer(Modifier.height(13.dp))
			Box(
				modifier = Modifier.fillMaxWidth(),
				contentAlignment = Alignment.TopStart
			) {
				Text(
					stringResource(R.string.rename),
					style = MaterialTheme.typography.titleLarge.copy(
						fontSize = 16.sp
					)
				)
			}
			Spacer(Modifier.height(18.dp))
			// The onValueChange lambda is remembered with no keys, so the one built on first
			// composition is reused. Each edit passes the new value to a fresh StateCallback bound
			// to nameState and returns Unit.
			CustomTextField2(
				value = nameState.value,
				placeholder = stringResource(R.string.enter_new_name),
				onValueChange = remember { { v: TextFieldValue -> StateCallback(nameState, 5).invoke(v); Unit } },
				modifier = Modifier
					.fillMaxWidth()
					.focusRequester(focusRequester)
			)
			Spacer(Modifier.height(5.dp))
			// Built from the current text length and "/30". A name of "report" gives the length 6
			// followed by "/30".
			Text(
				text = concatIntString(nameState.value.text.length, "/30"),
				style = MaterialTheme.typography.bodySmall.copy(
					color = colors.secondaryText,
					fontSize = 12.sp
				),
				modifier = Modifier.align(Alignment.End)
			)
			Spacer(Modifier.height(19.dp))
			// The action is rebuilt only when one of these five inputs changes. nameState is
			// passed as the state object itself, so it is not a key.
			val clickAction = remember(
				onNameChange, scope, keyboardController,
				sheetState, onConfirm
			) {
				ShareSaveClickAction(
					onNameChange,
					nameState,
					scope,
					keyboardController,
					sheetState,
					onConfirm,
					2
				)
			}
			// Enabled only while the field holds at least one character. An empty name disables
			// confirming.
			CustomSubmitButton(
				enabled = nameState.value.text.isNotEmpty(),
				text = stringResource(R.string.dialog_confirm),
				onClick = clickAction,
				modifier = Modifier.width(175.dp)
			)
			Spacer(Modifier.height(18.dp))
		}
	}
}
