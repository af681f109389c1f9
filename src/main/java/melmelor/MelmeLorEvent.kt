package melmelor

import androidx.compose.runtime.Composable
import app.compose.MelmeLorAction
import app.compose.widgets.LoginSubmitButton
import app.download.AuthRepository

/** What RegisterViewModel asks AACopyActivity to do (LifecycleCollector). */
sealed class MelmeLorEvent

/** "Log in now": opens the login page. */
object ActionResetFileId : MelmeLorAction()

val AuthRepository.instance: AuthRepository get() = this

/** The submit button under the argument order that MelmeLorScreen uses. */
@Composable
fun LoginSubmitButton(text: String, onClick: () -> Unit, enabled: Boolean) =
    LoginSubmitButton(enabled = enabled, text = text, onClick = onClick)
