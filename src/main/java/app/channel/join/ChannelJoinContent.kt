/*
 * Builds the channel join screen: a titled layout that holds an avatar, a password field and a
 * submit button, all driven by a ChannelViewModel. The view model's state flow supplies the
 * channel info for the avatar and the starting password. Typed text stays in local Compose state
 * until the button sends it to the view model as intents. The avatar shows the channel image, or a
 * gradient disc with the name initial when no image is set.
 */
@file:JvmName("ChannelJoinContent")

package app.channel.join

import android.text.TextUtils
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.baseview.ScreenLayout
import app.channel.members.SimpleCallback
import app.compose.widgets.LoginSubmitButton
import app.image.AvatarImage
import app.theme.LocalAppColors
import androidx.compose.foundation.clickable
import com.cloud.sophon.android.android.R

/**
 * Wraps the join content in ScreenLayout with the channel_join title and puts DirectoryListView in
 * its content slot.
 */
@Composable
fun ChannelJoinScreen(viewModel: ChannelViewModel) {
    val state = viewModel.state.collectAsState()
    ScreenLayout(
        title = stringResource(R.string.channel_join),
        content = {
            DirectoryListView(viewModel)
        }
    )
}

/**
 * Reads the state once for each recomposition, so the avatar and the first password value follow
 * the view model's current state.
 */
@Composable
fun DirectoryListView(viewModel: ChannelViewModel) {
    val state = viewModel.state.collectAsState()
    val theme = LocalAppColors.current
    // remember has no keys, so sharePwd is read only on the first composition. Later changes to
    // sharePwd do not reset what the user has typed.
    val password = remember { mutableStateOf(state.value.sharePwd) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before height, so the 80dp avatar area sits inside 43dp on every side,
        // which makes the box 166dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(43.dp)
                .height(80.dp),
            contentAlignment = Alignment.Center
        ) {
            val avatarItem = state.value.channelInfo

            // TextUtils.isEmpty treats null as empty, so a missing channelInfo also takes the
            // gradient branch.
            if (TextUtils.isEmpty(avatarItem?.channelAvatar)) {
                // A 57dp corner radius is larger than half of the 80dp side, so the corners are
                // scaled down and the gradient is drawn as a circle.
                Box(
                    modifier = Modifier
                        .size(80.dp)
                        .background(
                            brush =
                                Brush.linearGradient(
                                    listOf(
                                        avatarColor(avatarItem?.channelAvatarColor1, theme.z),
                                        avatarColor(avatarItem?.channelAvatarColor2, theme.z)
                                    )
                                ),
                            shape = RoundedCornerShape(57.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Shows an empty string when there is no info or no first character.
                    Text(
                        avatarItem?.channelNameFirst ?: "",
                        color = theme.k,
                        fontSize = 36.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            } else {
                // The callback is remembered, so the same instance survives recomposition; it is
                // invoked only when the avatar is tapped.
                val avatarClick = remember { SimpleCallback(26) }

                // The background is drawn before clip and clickable, so the image and its tap
                // ripple are both cut to the circle. The same drawable covers both loading and
                // failure.
                AvatarImage(
                    avatarItem?.channelAvatar,
                    stringResource(R.string.main_me_avatar),
                    modifier = Modifier
                        .size(80.dp)
                        .background(theme.k, shape = CircleShape)
                        .clip(CircleShape)
                        .clickable { avatarClick() },
                    placeholder = painterResource(R.drawable.icon_myself_avatar_01),
                    error = painterResource(R.drawable.icon_myself_avatar_01),
                    contentScale = ContentScale.Crop
                )

            }
        }

        // Computed but not applied to the text field below
        var colors = TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = theme.z,
            unfocusedBorderColor = theme.z,
            disabledBorderColor = theme.z,
        )

        OutlinedTextField(
            value = password.value,
            onValueChange = {
                password.value = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(theme.Q, RoundedCornerShape(12.dp)),
            readOnly = false,
            textStyle = LocalTextStyle.current.copy(
                color = theme.r,
                textAlign = TextAlign.Center
            ),
            placeholder = {
                PasswordHintLambda(theme).invoke()
            },
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )
        Spacer(Modifier.height(24.dp))
        // Any non-empty text enables submit, including whitespace: "  " has length 2 and passes.
        val isEnabled = password.value.length > 0
        // On click, the typed text is sent first as an update intent and then as a submit intent,
        // both carrying the same value.
        LoginSubmitButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.share_input_pwd_submit),
            onClick = {
                viewModel.handleIntent(UpdateInputPasswordValues(password.value))
                viewModel.handleIntent(SubmitPassword(password.value))
            },
            enabled = isEnabled
        )
    }
}

/**
 * Null or "" returns the fallback. Otherwise parseColor decodes the string, for example "#FF0000"
 * to opaque red, and throws IllegalArgumentException for text it cannot read.
 */
private fun avatarColor(value: String?, fallback: Color): Color =
    if (TextUtils.isEmpty(value)) fallback else Color(android.graphics.Color.parseColor(value))
