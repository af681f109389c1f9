/*
 * Shows a sign-up form with a title, an email field, a continue button, a login prompt and a
 * loading overlay, all driven by RegisterViewModel. The screen keeps no state of its own: it draws
 * the view model's uiStateFlow and turns every user action into an intent passed to handleIntent.
 * Typing sends UpdateUsername, the button sends SubmitMelmeLor with the current username, and the
 * login link sends ActionResetFileId. The overlay follows the isLoading flag, which the view model
 * sets while a submit request runs.
 */
package melmelor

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
import app.ui.base.FullScreenLoading
import theme.LocalColor
import app.compose.widgets.LoginSubmitButton
import app.compose.widgets.UsernameTextField as UsernameField
import com.cloud.sophon.android.android.R

@Composable
fun MelmeLorScreen(viewModel: RegisterViewModel) {
    // collectAsState recomposes the screen whenever the flow emits a new model, and the click
    // lambdas read state.value when they run, so they always see the latest model.
    val state = viewModel.uiStateFlow.collectAsState()
    val colorScheme = MaterialTheme.colorScheme
    val colors = LocalColor.current

    // A Box stacks its children, so FullScreenLoading, declared after the Column, is drawn over
    // the form.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ){
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title
            Spacer(Modifier.height(30.dp))
            Text(
                stringResource(R.string.sign_up),
                modifier = Modifier.padding(bottom = 16.dp),
                style = MaterialTheme.typography.titleLarge.copy(colors.textTitle),
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(40.dp))

            // Email input
            UsernameField(
                state.value.username,
                stringResource(R.string.email),
                { viewModel.handleIntent(UpdateUsername(it)) },
                Modifier.fillMaxWidth(),
            )

            Spacer(Modifier.height(30.dp))

            // Continue Button
            LoginSubmitButton(
                stringResource(R.string.continue_string),
                { viewModel.handleIntent(SubmitMelmeLor(state.value.username)) },
                state.value.username.isNotEmpty()
            )

            Spacer(Modifier.height(8.dp))

            // Login prompt
            Row(
                modifier = Modifier
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    stringResource(R.string.already_have_an_account),
                    style = MaterialTheme.typography.bodySmall.copy(colors.textBody)
                )
                Spacer(Modifier.width(8.dp))
                // This link sends ActionResetFileId, which the view model turns into a
                // NavigateToLogin event carrying the username typed so far.
                Text(
                    stringResource(R.string.login_now),
                    modifier = Modifier
                        .clickable(onClick = { viewModel.handleIntent(ActionResetFileId) }),
                    style = MaterialTheme.typography.bodySmall.copy(colors.textLink)
                )
            }
        }

        // isLoading is true from the moment of submit until the view model's finally block clears
        // it.
        FullScreenLoading(
            isLoading = state.value.isLoading
        )
    }
}
