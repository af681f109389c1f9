/*
 * Renders the password-reset form, which has a title, an email field, a continue button, a link
 * back to login and a loading overlay. It collects the view model's state flow, so each new state
 * recomposes the screen. Every user action goes back to the view model as an intent through
 * onIntent, and the screen never changes state itself. Typing sends UpdateUsername, the button
 * sends SubmitResetPassword and the link sends NavigateToLoginActivity; the view model answers
 * with new state or navigation events.
 */
package app.resetpassword

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cloud.sophon.android.android.R

import app.theme.CompositionLocals
import app.ui.base.FullScreenLoading
import app.compose.widgets.LoginSubmitButton
import app.compose.widgets.UsernameTextField

@Composable
fun ResetPasswordScreen(viewModel: ResetPasswordViewModel) {
    // collectAsState turns the flow into Compose state, and each read of state.value below makes
    // that reader recompose when the view model assigns a new model.
    val state = viewModel.state.collectAsState()
    val appColors = CompositionLocals.LocalValue.current

    // Box draws its children in order, so the loading overlay placed after the column sits on top
    // of the form.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.fillMaxSize(),
    ) {
        Column(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.height(30.dp))

            // Password Reset Title
            Text(
                text = stringResource(R.string.reset_password),
                style = MaterialTheme.typography.titleLarge.copy(color = appColors.primaryText),
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = 16.dp),
            )

            Spacer(modifier = Modifier.height(40.dp))

            // The field shows the username held in state rather than a local copy, so each
            // keystroke round-trips through UpdateUsername and appears only once the view model
            // stores the new text.
            UsernameTextField(
                value = state.value.username,
                placeholder = stringResource(R.string.email),
                onValueChange = { viewModel.onIntent(UpdateUsername(it)) },
                modifier = Modifier.fillMaxWidth(),
            )

            Spacer(modifier = Modifier.height(30.dp))

            // The click lambda reads state.value when pressed, so it submits the username as it is
            // at that moment. The button stays disabled while the username has no characters.
            LoginSubmitButton(
                text = stringResource(R.string.continue_string),
                onClick = { viewModel.onIntent(SubmitResetPassword(state.value.username)) },
                enabled = state.value.username.isNotEmpty(),
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Back to login link
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(top = 16.dp)
            ) {
                Text(
                    text = stringResource(R.string.already_have_an_account),
                    style = MaterialTheme.typography.bodySmall.copy(color = appColors.secondaryText),
                )

                Spacer(modifier = Modifier.width(8.dp))

                // Only this text is clickable, and the view model answers the click with a
                // NavigateToLoginActivity event carrying the current username.
                Text(
                    text = stringResource(R.string.login_now),
                    style = MaterialTheme.typography.bodySmall.copy(color = appColors.accent),
                    modifier = Modifier.clickable(onClick = { viewModel.onIntent(ResetPasswordIntent.NavigateToLoginActivity.instance) })
                )
            }
        }

        // Show full-screen loading indicator
        FullScreenLoading(state.value.isLoading)
    }
}
