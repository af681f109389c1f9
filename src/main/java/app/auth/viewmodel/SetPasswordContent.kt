/*
 * Draws the set-password screen: a title, password and confirm fields, a Done button and a loading
 * overlay. The view model's uiState flow supplies the field values. Each edit goes through
 * SetPasswordInputHandler, with index 0 for the password and 1 for the confirmation, and the
 * button sends SubmitAction to the view model.
 */
package app.auth.viewmodel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cloud.sophon.android.android.R
import app.theme.CompositionLocals
import app.ui.base.FullScreenLoading
import app.util.ModifierHelpers
import app.compose.widgets.PasswordTextField
import app.compose.widgets.LoginSubmitButton

@Composable
fun SetPasswordContent(
    viewModel: AuthViewModel,
    innerPadding: PaddingValues
) {
    // collectAsState recomposes this content whenever uiState emits, so every read of state.value
    // below stays current.
    val state = viewModel.uiState.collectAsState()

    MaterialTheme.colorScheme
    val colors = CompositionLocals.LocalAppColors.current
    val opacity = remember { mutableStateOf("") }

    // Applies the caller's innerPadding so the form and the overlay stay inside the area the
    // caller gives them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding),
        contentAlignment = Alignment.TopStart,

        ) {
        // 密码页面整体
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,

            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ModifierHelpers.verticalSpacer(30f, Modifier)

            Text(
                text = stringResource(R.string.set_a_password),
                style = MaterialTheme.typography.titleLarge.copy(
                    color = colors.titleColor
                ),
                modifier = Modifier.padding(bottom = 16.dp),
                textAlign = TextAlign.Center
            )

            // 密码
            PasswordTextField(
                value = (ModifierHelpers.spacerThenValue(40f, Modifier, state) as SetPasswordModel).password,
                placeholder = stringResource(R.string.password),
                onValueChange = {
                    SetPasswordInputHandler(viewModel, 0)(it)
                },
                modifier = Modifier.fillMaxWidth()
            )

            // 确认密码
            PasswordTextField(
                value = (ModifierHelpers.spacerThenValue(10f, Modifier, state) as SetPasswordModel).confirmPassword,
                placeholder = stringResource(R.string.confirm_password),
                onValueChange = {
                    SetPasswordInputHandler(viewModel, 1)(it)
                },
                modifier = Modifier.fillMaxWidth()
            )

            // Enables Done only when both fields are non-empty; for example, password "a" with an
            // empty confirmation leaves it disabled.
            val isEnabled=  (ModifierHelpers.spacerThenValue(30f, Modifier, state) as SetPasswordModel).password.isNotEmpty() && state.value.confirmPassword.isNotEmpty()

            // Every click sends the same shared SubmitAction instance, and the view model does the
            // actual submission.
            LoginSubmitButton(
                text = stringResource(R.string.done),
                enabled = isEnabled,
                onClick = {
                    viewModel.onIntent(SubmitAction.instance)
                }
            )
        }

        // Placed after the Column inside the Box, so when isLoading is true it is drawn on top of
        // the form.
        FullScreenLoading(state.value.isLoading)
    }
}
