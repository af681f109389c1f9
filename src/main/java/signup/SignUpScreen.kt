/*
 * Draws the sign-up form from the view model's state and sends each user action back through
 * handleIntent. Typing sends UpdateUsername, the continue button sends SubmitSignUp with the
 * current username, and the login link sends NavigateToLoginEvent.INSTANCE. The view model answers
 * these by changing state or by emitting events. While the state's isLoading flag is set, a
 * loading overlay is drawn over the form.
 */
package signup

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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cloud.sophon.android.android.R

import app.compose.widgets.LoginSubmitButton
import app.compose.widgets.UsernameTextField
import app.ui.base.FullScreenLoading
import app.theme.LocalAppColors

@Composable
fun SignUpScreen(viewModel: SignUpViewModel) {
    // collectAsState recomposes the screen on each new SignUpModel, so the field text, the
    // button's enabled flag and the overlay all follow the latest state.
    val uiState by viewModel.publicUiState.collectAsState()

    val colorScheme = MaterialTheme.colorScheme
    val appColors = LocalAppColors.current

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(30.dp))
            Text(
                text = stringResource(R.string.sign_up),
                style = MaterialTheme.typography.titleLarge.copy(
                    color = appColors.titleColor
                ),
                modifier = Modifier.padding(bottom = 16.dp),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(40.dp))
            // The field shows only what is held in state. Each keystroke goes to the view model
            // and returns through uiState, so the shown text changes only after the state is
            // updated.
            UsernameTextField(
                value = uiState.username,
                placeholder = stringResource(R.string.email),
                onValueChange = { viewModel.handleIntent(UpdateUsername(it)) },
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(30.dp))

            // The button is enabled only once the username is not empty. The click lambda is
            // rebuilt on each recomposition, so it submits the latest username: typing "a" and
            // then "ab" submits "ab".
            LoginSubmitButton(text = stringResource(R.string.continue_string), enabled = uiState.username.isNotEmpty(), onClick = {
                viewModel.handleIntent(SubmitSignUp(uiState.username))
            })

            Spacer(Modifier.height(8.dp))

            Row(
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                Text(text = stringResource(R.string.already_have_an_account), style = MaterialTheme.typography.bodySmall.copy(color = appColors.secondaryTextColor))
                Spacer(Modifier.width(8.dp))
                // This clickable text acts as the link to login. The view model turns the click
                // into a navigation event that carries the username currently in state.
                Text(
                    text = stringResource(R.string.login_now),
                    style = MaterialTheme.typography.bodySmall.copy(color = appColors.linkColor),
                    modifier = Modifier.clickable(onClick = { viewModel.handleIntent(NavigateToLoginEvent.INSTANCE) })
                )
            }
        }
        // It comes after the Column inside the Box, so it is drawn on top of the form. Its
        // visibility follows isLoading, which stays set while a submit request runs.
        FullScreenLoading(uiState.isLoading)
    }
}
