/*
 * Shows the password entry page for a share and sends the user's actions back to the view model as
 * intents. It reads the view model's state for the avatar, email, expiry and any saved password.
 * Each edit updates a local field state and sends UpdateInputPasswordValues. The submit button
 * sends SubmitPassword with that same local value. ShareInputPwdScreen only forwards to
 * InputSharePwdScreen, so both take the same view model.
 */
package app.share

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.widgets.LoginSubmitButton
import app.theme.LocalAppColors
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.LocalAvatarType

/**
 * Adds nothing of its own; the whole layout lives in InputSharePwdScreen.
 */
@Composable
fun ShareInputPwdScreen(viewModel: ShareViewModel) {
    InputSharePwdScreen(viewModel)
}

@Composable
fun InputSharePwdScreen(viewModel: ShareViewModel) {
    // Collected as Compose state, so each new state the view model emits recomposes this screen.
    val shareStateSnap = viewModel.state.collectAsState()
    MaterialTheme.colorScheme
    val colors = LocalAppColors.current
    // Seeded once from the state's sharePwd. remember has no key, so a later change to sharePwd in
    // the view model does not overwrite what the user is typing.
    val password = remember { mutableStateOf(shareStateSnap.value.sharePwd) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(60.dp))
        // 头像区
        val avatar = shareStateSnap.value.currentAvatar
        // Picks the drawable for the saved avatar choice; any value not listed falls back to the
        // first avatar image, so the icon always has a resource.
        val avatarRes = when (avatar) {
            LocalAvatarType.AVATAR_0 -> R.drawable.icon_myself_avatar_01
            LocalAvatarType.AVATAR_1 -> R.drawable.icon_myself_avatar_02
            LocalAvatarType.AVATAR_2 -> R.drawable.icon_myself_avatar_03
            LocalAvatarType.AVATAR_3 -> R.drawable.icon_myself_avatar_04
            LocalAvatarType.AVATAR_4 -> R.drawable.icon_myself_avatar_05
            LocalAvatarType.AVATAR_5 -> R.drawable.icon_myself_avatar_06
            else -> R.drawable.icon_myself_avatar_01
        }
        // Tint is Unspecified so the drawable keeps its own colours instead of taking Icon's
        // default tint.
        Icon(
            painter = painterResource(avatarRes),
            contentDescription = "Avatar",
            modifier = Modifier.size(80.dp),
            tint = Color.Unspecified
        )

        Spacer(Modifier.height(16.dp))
        // The title string takes the share's email as its format argument.
        Text(
            text = stringResource(R.string.share_input_password_title, shareStateSnap.value.email),
            color = colors.r,
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(8.dp))
        // When the share will expire, the line shows expireTime divided by 86,400 with integer
        // truncation, so 172800 gives "2" and 100000 gives "1". Zero or a negative value passes an
        // empty string, and otherwise the permanent-validity text is shown.
        val willExpire = shareStateSnap.value.isWillExpire
        val expireText = if (willExpire) {
            stringResource(
                R.string.expire_on,
                shareStateSnap.value.expireTime.let { settingsTime ->
                    if (settingsTime <= 0L) "" else (settingsTime / (24 * 60 * 60)).toString()
                }
            )
        } else stringResource(R.string.permanent_validity)
        Text(text = expireText, color = colors.s, fontSize = 16.sp, textAlign = TextAlign.Center)

        // In the field below, each keystroke updates the local state first and then mirrors the
        // text to the view model, keeping both in step.
        Spacer(Modifier.height(24.dp))

        // 密码输入框
        OutlinedTextField(
            value = password.value,
            onValueChange = {
                password.value = it
                viewModel.handleIntent(UpdateInputPasswordValues(it))
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.Q, RoundedCornerShape(12.dp))
                .padding(horizontal = 8.dp),
            textStyle = LocalTextStyle.current.copy(
                color = colors.r,
                textAlign = TextAlign.Center
            ),
            placeholder = {
                Box(
                    Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // Wrapped in a full-width centred Box so the hint lines up with the centred
                    // input text.
                    Text(
                        text = stringResource(R.string.share_input_pwd_hint),
                        color = colors.s,
                        textAlign = TextAlign.Center
                    )
                }
            },
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
        )


        // The button is enabled only while the local field is non-empty, so an empty password is
        // never submitted from here.
        Spacer(Modifier.height(24.dp))
        // 提交按钮
        LoginSubmitButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.share_input_pwd_submit),
            // The field's local value is submitted; the view model shows loading and runs the check
            // in its own scope, so the check outlives this composition.
            onClick = { viewModel.handleIntent(SubmitPassword(password.value)) },
            enabled = password.value.isNotEmpty()
        )
    }
}
