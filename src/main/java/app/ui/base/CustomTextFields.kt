/*
 * Two themed Material 3 text fields that take colors from the app's CompositionLocals plus the
 * Material color scheme, with the text state owned by the caller. Each one passes an edit up
 * through onValueChange only when the new text fits within maxLength. The password variant keeps
 * its own remembered masking flag, and the plain variant offers a fading clear icon.
 */
@file:JvmName("CustomTextFields")

package app.ui.base

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.CompositionLocals

/**
 * The text is masked unless the toggle is pressed. When showToggle is false the flag never
 * changes, so the input stays masked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CustomPasswordTextField(
	value: TextFieldValue,
	placeholder: String,
	onValueChange: (TextFieldValue) -> Unit,
	modifier: Modifier,
	maxLength: Int = 1000,
	showToggle: Boolean
) {
	// The app-specific colors supply the hint, text, background and border colors. The Material
	// scheme is used only for the disabled background.
	val colors = CompositionLocals.current
	val appColors = MaterialTheme.colorScheme
	// Held with remember, so it goes back to masked when this composable leaves composition.
	var passwordVisible by remember { mutableStateOf(false) }
	val shape = RoundedCornerShape(12.dp)

	// An over-long edit is dropped whole rather than truncated. For example, with maxLength 4,
	// pasting "ef" into "abcd" gives 6 characters, so the field stays at "abcd".
	TextField(
		value = value,
		modifier = modifier,
		// Input longer than maxLength is ignored
		onValueChange = { if (it.text.length <= maxLength) onValueChange(it) },
		placeholder = { Text(placeholder, color = colors.textHint) },
		trailingIcon = if (showToggle) {
			{
				// Flipping the flag recomposes the field and switches its visualTransformation
				// between None and PasswordVisualTransformation.
				IconButton(onClick = { passwordVisible = !passwordVisible }) {
					// The icon shows the action a tap will take: VisibilityOff while the text is
					// readable. It has no content description.
					Icon(if (passwordVisible) Icons.Outlined.VisibilityOff else Icons.Outlined.Visibility, null)
				}
			}
		} else null,
		visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
		textStyle = MaterialTheme.typography.bodyLarge.copy(color = colors.textPrimary, fontSize = 14.sp),
		shape = shape,
		colors = TextFieldDefaults.colors(
			focusedContainerColor = colors.inputBackground,
			unfocusedContainerColor = colors.inputBackground,
			disabledContainerColor = appColors.background,
			focusedIndicatorColor = colors.inputBorder,
			unfocusedIndicatorColor = colors.inputBorder,
		),
	)
}

/**
 * Same length filter and colors as the password field, but single-line by default, unmasked, and
 * styled with labelMedium.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CustomTextField2(
	value: TextFieldValue,
	placeholder: String,
	onValueChange: (TextFieldValue) -> Unit,
	modifier: Modifier,
	maxLength: Int = 1000,
	singleLine: Boolean = true,
) {
	val colors = CompositionLocals.current
	val appColors = MaterialTheme.colorScheme

	TextField(
		value = value,
		singleLine = singleLine,
		// Input longer than maxLength is ignored
		onValueChange = { if (it.text.length <= maxLength) onValueChange(it) },
		trailingIcon = {
			AnimatedVisibility(value.text.isNotEmpty(), enter = fadeIn(), exit = fadeOut()) {
				// Shown only while the text is non-empty, and it fades in and out as the text
				// becomes empty or filled.
				Icon(imageVector = Icons.Default.Clear, contentDescription = "Clear",
					modifier = Modifier.clickable {
						// Calls onValueChange directly with an empty value, which has length 0 and
						// so always passes the length limit.
						onValueChange(TextFieldValue(""))
					})
			}
		},
		shape = RoundedCornerShape(12.dp),
		placeholder = { Text(placeholder, color = colors.textHint) },
		textStyle = MaterialTheme.typography.labelMedium.copy(color = colors.textPrimary, fontSize = 14.sp),
		modifier = modifier,
		colors = TextFieldDefaults.colors(
			disabledContainerColor = appColors.background,
			focusedContainerColor = colors.inputBackground,
			unfocusedContainerColor = colors.inputBackground,
			focusedIndicatorColor = colors.inputBorder,
			unfocusedIndicatorColor = colors.inputBorder,
		)
	)
}
