/*
 * Draws a modal cloud-download help card over a half-transparent black scrim while visible is
 * true, and draws nothing otherwise. The card stacks a title, a fixed-size embedded Android
 * ImageView, a prompt text and a full-width button, separated by 15, 15 and 16 dp spacers. The
 * scrim tap and the button both call the same onDismiss, so the caller owns the visible flag and
 * must set it to false there for the dialog to close.
 */
package app.browser.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import android.content.Context
import android.widget.ImageView
import channel.detail.view.NavigationAction
import app.theme.CompositionLocals
import app.compose.widgets.LoginSubmitButton

import com.cloud.sophon.android.android.R

/**
 * The dialog never hides itself: onDismiss only reports the tap, and the dialog goes away only
 * when the caller recomposes with visible set to false.
 */
@Composable
fun IndicatorDialog(
    visible: Boolean,
    onDismiss: () -> Unit
) {
    // Theme colors come from the composition local and supply the title, border and body text
    // colors below.
    val colors = CompositionLocals.current

    if (!visible) return

    // 最外层全屏容器
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .clickable { onDismiss() }
    ) {

        // The card has no click handler of its own, so a tap on its blank area still reaches the
        // outer clickable and dismisses the dialog; the 20 dp horizontal padding keeps the card
        // off the screen edges.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 20.dp)
                // 背景：白色圆角 8dp
                .background(Color.White, RoundedCornerShape(8.dp))
        ) {

            Column(
                modifier = Modifier.padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {

                // 1. 标题
                Text(
                    text = stringResource(R.string.cloud_download),
                    style = TextStyle(
                        color = colors.titleColor,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight(450)
                    )
                )

                // The view below is built once: remember keeps the same NavigationAction(8) across
                // recompositions, and the factory lambda calls it with the Context and casts the
                // result to ImageView, which throws if the result is any other type.
                Spacer(modifier = Modifier.height(15.dp))

                // 2. 内嵌 Android View
                AndroidView(
                    factory = remember { NavigationAction(8) }.let { f -> { context: Context -> f(context) as ImageView } },
                    modifier = Modifier
                        .width(280.dp)
                        .height(250.dp)
                        // 边框：2dp，颜色 borderColor，圆角 8dp
                        .border(
                            width = 2.dp,
                            color = colors.borderColor,
                            shape = RoundedCornerShape(8.dp)
                        )
                )

                // The 2 dp rounded border is drawn around the 280 by 250 dp view, but the view
                // itself is not clipped to that shape.
                Spacer(modifier = Modifier.height(15.dp))

                // 3. 提示文本
                Text(
                    text = stringResource(R.string.download_prompt),
                    style = TextStyle(
                        color = colors.bodyColor,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.Normal
                    )
                )

                // The button label is a hard-coded string, unlike the title and prompt, which come
                // from string resources.
                Spacer(modifier = Modifier.height(16.dp))

                // 4. 底部按钮
                LoginSubmitButton(
                    text = "Got It",
                    onClick = onDismiss,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = true
                )
            }
        }
    }
}
