/*
 * Renders a channel-creation screen in Compose from the view model's collected UI state. It draws
 * a header bar, then, only when a channel list item is present, an avatar, the channel name, a
 * description input with a character counter and a confirm button. The description text lives in
 * local remembered state seeded from sharePwd. It reaches the view model only when the confirm
 * button sends SubmitPasswordAction with the current text. ChannelCreateCallbacks supplies the
 * empty header content slot and the placeholder for the text field.
 */
package app.channel.create

import app.channel3.SpacerChannel
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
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

import com.cloud.sophon.android.android.R

import app.baseview.ScreenLayout
import app.compose.modifier.withClickAction
import app.theme.LocalAppColors

/**
 * Every read of uiState.value below happens during composition, so each new state the view model
 * emits recomposes the screen with fresh values.
 */
@Composable
fun ChannelCreateScreen(viewModel: ChannelEditViewModel) {
    val appColors = LocalAppColors.current
    val uiState = viewModel.uiState.collectAsState()


    // 本地编辑状态（输入框）
    var pwdText by remember {
        // remember has no key, so sharePwd is read only on first composition; later changes to
        // sharePwd in the view model do not overwrite what the user has typed.
        mutableStateOf(uiState.value.sharePwd)
    }

    Column(
        Modifier
            .background(appColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val title = stringResource(R.string.channel_create)
        val skip = stringResource(R.string.skip)
        // Keyed on viewModel, so ScreenLayout gets the same lambda instance across recompositions
        // until the view model itself changes.
        val onBack: () -> Unit = remember(viewModel) {
            { viewModel.handleIntent(AddChannelImage.INSTANCE) }
        }

        // The header sits outside the null check below, so it is drawn even while there is no
        // channel item.
        ScreenLayout(
            title,
            onBack,
            skip,
            Color(0xFF1E90FF),
            null,
            null,
            content = ChannelCreateCallbacks.headerContent
        )


        // While channelListViewItem is null, the column holds only the header.
        if (uiState.value.channelListViewItem != null) {

            // 构建组 头像
            Spacer(
                modifier = app.core.base.ModifierHelpers.fraction(0.5f, Modifier, 0f)
                    .background(appColors.divider)
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 43.dp)
                    .height(80.dp),
                contentAlignment = Alignment.Center
            ) {
                // TextUtils.isEmpty is true for both null and "", so a missing or blank avatar URL
                // falls through to the gradient branch.
                if (!TextUtils.isEmpty(uiState.value.channelListViewItem?.channelAvatar)) {

                    app.image.AvatarImage.show(
                        uiState.value.channelListViewItem?.channelAvatar,
                        stringResource(R.string.main_me_avatar),
                        Modifier
                            .size(80.dp)
                            .background(appColors.background, CircleShape)
                            .clip(CircleShape)
                            .withClickAction(remember { {} }),
                        painterResource(R.drawable.icon_myself_avatar_01),
                        painterResource(R.drawable.icon_myself_avatar_01),
                        ContentScale.Crop
                    )
                } else {
                    // This branch needs both avatar colours: a null value fails at !!, and a
                    // string parseColor cannot read, such as an empty one, makes it throw
                    // IllegalArgumentException.
                    val color1 = Color(
                        android.graphics.Color.parseColor(
                            uiState.value.channelListViewItem?.channelAvatarColor1!!
                        )
                    )
                    val color2 = Color(
                        android.graphics.Color.parseColor(
                            uiState.value.channelListViewItem?.channelAvatarColor2!!
                        )
                    )
                    // With no start or end given, the gradient runs from the top-left to the
                    // bottom-right of the area it fills.
                    val gradient = Brush.linearGradient(
                        colors = listOf(color1, color2)
                    )
                    // A 57dp radius is more than half of the 80dp side, so the corners meet and
                    // the gradient fills a circle the same size as the image avatar.
                    Box(
                        modifier = Modifier
                            .size(80.dp)
                            .background(gradient, RoundedCornerShape(57.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        // channelNameFirst must also be non-null whenever the avatar URL is empty,
                        // or !! throws.
                        Text(
                            text = uiState.value.channelListViewItem?.channelNameFirst!!,
                            color = appColors.background,
                            fontSize = 36.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            // 频道名称
            Box(
                modifier = Modifier
                    .padding(17.dp)
                    .fillMaxWidth()
                ,
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = uiState.value.channelListViewItem!!.channelName.toString(),
                    color = appColors.textPrimary,
                    fontSize = 16.sp
                )
            }
            SpacerChannel(modifier = Modifier.height(48.dp))
            Text(
                text = stringResource(R.string.channel_description),
                modifier = Modifier.padding(start = 18.dp),
                color = appColors.textPrimary,
                fontSize = 16.sp
            )

            Box(

                modifier = Modifier.fillMaxWidth()
                    .padding(start = 18.dp, end = 18.dp, top = 10.dp, bottom = 5.dp)
                    .height(165.dp)
                    .border(1.dp, Color(0xFFC9C9C9), RoundedCornerShape(12.dp))
                    .background(appColors.background, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.TopStart
            ) {

                // onValueChange only updates local state; the view model sees the text only on
                // submit.
                OutlinedTextField(
                    value = pwdText,
                    onValueChange = {
                        pwdText = it
                    },
                    textStyle = LocalTextStyle.current.copy(
                        color = appColors.inputText,
                        textAlign = TextAlign.Left
                    ),
                    placeholder = ChannelCreateCallbacks.bodyContent,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = appColors.accent,
                        unfocusedBorderColor = appColors.accent,
                        disabledBorderColor = appColors.accent
                    ),
                )
            }
            // Fills the string resource's format slots with the current length and then
            // inputMaxLength, e.g. 12 typed characters against a maximum of 100. The colour
            // follows the view model's valueInput flag, not this local length.
            Text(
                text = String.format(
                    stringResource(R.string.change_nickname_word_limit),
                    pwdText.length,
                    uiState.value.inputMaxLength
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 5.dp, end = 15.dp, top = 5.dp),
                color = if (uiState.value.valueInput) appColors.textActive else appColors.textInactive,
                fontSize = 12.sp,
                textAlign = TextAlign.End
            )

            // weight(1f) gives this spacer all leftover column height, which pushes the confirm
            // button to the bottom of the screen.
            SpacerChannel(Modifier.weight(1f))

            // The button is enabled when there is text or a bitmap, e.g. an empty description with
            // a bitmap set still enables it.
            val enabled = pwdText.length > 0 || uiState.value.bitmap != null
            app.compose.widgets.LoginSubmitButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp, vertical = 30.dp),
                text = stringResource(R.string.dialog_confirm),
                onClick = remember(viewModel) {
                    {
                        // The lambda captures the state delegate behind pwdText, not a copy of the
                        // string. So even though it is remembered only per viewModel, a click
                        // sends the text as it is at click time.
                        viewModel.handleIntent(SubmitPasswordAction(pwdText))
                    }
                },
                enabled = enabled
            )
        }


    }
}

/**
 * Holding the composable lambdas in an object gives one shared instance for every composition.
 */
object ChannelCreateCallbacks {

    /**
     * An empty content slot, so ScreenLayout draws nothing extra in it.
     */
    val headerContent: @Composable (() -> Unit) =
        {
        }
    /**
     * OutlinedTextField shows this placeholder only while its value is empty, here at half
     * opacity.
     */
    val bodyContent: @Composable (() -> Unit) =
        {

            Text(
                modifier = Modifier.alpha(0.5f),
                text = stringResource(R.string.pls_input_channel_description),
                color = Color(0xFF3A4560),
                fontSize = 14.sp
            )

        }
}
