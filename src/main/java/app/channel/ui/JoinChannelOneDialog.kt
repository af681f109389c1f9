/*
 * Draws a full-screen overlay confirming that a channel was joined, and draws nothing while show
 * is false. A half-transparent backdrop fills the screen and calls onDismiss when tapped. A
 * centred column on top stacks the title, the description, a 296dp illustration, a spacer and a
 * 24dp close icon.
 */
package app.channel.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channel3.SpacerChannel
import app.log.JsonLogger
import app.theme.LocalAppColors
import com.cloud.sophon.android.android.R

@Composable
fun JoinChannelOneDialog(
    show: Boolean,
    onDismiss: () -> Unit
) {

    // This logs on every recomposition, including hidden ones, because it runs before the early
    // return.
    JsonLogger.logObjects("JoinChannelDialog", show)

    // When show is false the function returns here and emits no layout at all.
    if (!show) return

    val appColors = LocalAppColors.current

    Box(
        modifier = Modifier.fillMaxSize()
    ) {

        // remember keeps one interaction source across recompositions, and passing it with a null
        // indication gives the backdrop click no ripple.
        val interactionSource = remember {
            MutableInteractionSource()
        }

        // 背景点击关闭
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    MaterialTheme.colorScheme.onBackground.copy(0.5f)
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    // The caller decides what dismissing means, usually by setting show to false
                    // on the next composition.
                    onDismiss()
                }
        )

        // 居中布局
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {

            // The 30dp padding keeps the content away from the screen edges, and Arrangement.Top
            // stacks the children from the top of the column.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(30.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // 标题
                Text(
                    text = stringResource(R.string.Successfully_joined),
                    color = appColors.text,
                    fontSize = 20.sp
                )

                // 描述
                Text(
                    text = stringResource(R.string.You_can_now_find_channel),
                    modifier = Modifier.padding(10.dp),
                    color = appColors.text,
                    fontSize = 14.sp
                )

                // A null contentDescription means accessibility services do not announce this
                // illustration.
                Image(
                    painter = painterResource(R.drawable.ic_join_channel_one),
                    contentDescription = null,
                    modifier = Modifier.size(296.dp),
                )

                // The spacer separates the illustration from the close icon by 23dp.
                SpacerChannel(Modifier.height(23.dp))

                Image(
                    painter = painterResource(R.drawable.channel_join_close),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
            }
        }
    }
}
