/*
 * Draws the email login form from the view model's uiState and turns user actions into state
 * changes or intents. The text fields write their edits straight back into uiState, and the submit
 * button, sign-up link and forgot-password link each call handleIntent. A loading overlay is
 * layered over the form while isLoading is set.
 */
package app.login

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
import app.theme.LocalAppColors
import app.compose.widgets.LoginSubmitButton
import app.compose.widgets.PasswordTextField
import app.compose.widgets.UsernameTextField
import app.login.LoginIntent.ForgotPasswordIntent
import app.login.LoginIntent.RegisterIntent
import app.ui.base.FullScreenLoading
import com.cloud.sophon.android.android.R

@Composable
fun LoginScreen(viewModel: LoginViewModel) {
  // Collected as Compose state, so every write to uiState, including the field edits below,
  // recomposes this screen.
  val state = viewModel.uiState.collectAsState()
  val colors = LocalAppColors.current
  Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
    Column(
      modifier = Modifier
        .padding(16.dp)
        .fillMaxWidth(),
      horizontalAlignment = Alignment.CenterHorizontally,
      verticalArrangement = Arrangement.Top
    ) {
      Spacer(modifier = Modifier.height(30.dp))
      Text(
        stringResource(R.string.login_with_email),
        style = MaterialTheme.typography.titleLarge.copy(color = colors.titleColor),
        modifier = Modifier.padding(bottom = 16.dp),
        textAlign = TextAlign.Center
      )
      Spacer(modifier = Modifier.height(40.dp))
      val email = state.value.userName
      // Each keystroke replaces uiState with a copy that changes only userName, built from the
      // latest collected state so the password is kept.
      UsernameTextField(
        value = email,
        onValueChange = { viewModel.uiState.value = state.value.copy(userName = it) },
        modifier = Modifier.fillMaxWidth(),
        placeholder = stringResource(R.string.email)
      )
      Spacer(modifier = Modifier.height(8.dp))
      // Follows the same pattern as the email field, copying the state with only password changed.
      PasswordTextField(
        value = state.value.password,
        onValueChange = { viewModel.uiState.value = state.value.copy(password = it) },
        modifier = Modifier.fillMaxWidth(),
        placeholder = stringResource(R.string.password)
      )
      Spacer(modifier = Modifier.height(30.dp))
      // Login stays disabled until both fields hold at least one character. For example, email
      // "a@b" with an empty password gives false, while a password of only spaces counts as
      // filled.
      val enabled = state.value.userName.isNotEmpty() && state.value.password.isNotEmpty()
      // The lambda reads userName and password when it runs, not when it was composed. rememberMe
      // is not supplied from this screen.
      LoginSubmitButton(
        text = stringResource(R.string.login),
        onClick = {
          viewModel.handleIntent(SubmitLogin(
            state.value.userName,
            state.value.password
          ))
        },
        enabled = enabled,
      )
      Spacer(modifier = Modifier.height(8.dp))
      Row(
        modifier = Modifier.padding(top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
      ) {
        Text(
          text = stringResource(R.string.no_account),
          style = MaterialTheme.typography.bodySmall.copy(color = colors.secondaryTextColor)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Only this text is clickable, not the whole row, and it sends RegisterIntent.
        Text(
          stringResource(R.string.sign_up_now),
          style = MaterialTheme.typography.bodySmall.copy(color = colors.linkColor),
          modifier = Modifier.clickable(onClick = {
            viewModel.handleIntent(RegisterIntent)
          })
        )
      }
      Spacer(modifier = Modifier.height(20.dp))
      Box(
        modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart
      ) {
        // Padding comes before clickable, so the bottom padding lies outside the tappable area.
        Text(
          stringResource(R.string.forgot_password),
          style = MaterialTheme.typography.bodySmall.copy(color = colors.linkColor),
          modifier = Modifier
            .padding(bottom = 16.dp)
            .clickable(onClick = {
              viewModel.handleIntent(ForgotPasswordIntent)
            })
        )
      }
    }
    // Placed last in the Box so whatever it draws sits above the form.
    FullScreenLoading(state.value.isLoading)
  }
}
