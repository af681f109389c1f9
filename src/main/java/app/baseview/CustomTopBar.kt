/*
 * Draws a 55dp top bar with a back button that finishes the hosting activity, a one-line centred
 * title, and an optional right-hand text or icon action. CustomTopBar does all the layout.
 * customTopBar only adapts its arguments (a nullable title, subtitle as fallback right text, an
 * outer modifier) and forwards them. The right slot is chosen in a fixed order: non-empty text
 * first, then an icon, and otherwise an empty spacer as wide as the back-button slot.
 */
package app.baseview

import android.annotation.SuppressLint
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.modifier.clickable
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.R

/**
 * Suppresses the RtlHardcoded lint check for this function. Right-to-left handling is done by
 * mirroring the back icon below.
 */
@SuppressLint("RtlHardcoded")
@Composable
fun CustomTopBar(
    title: String,
    onRightClick: (() -> Unit)? = null,
    rightText: String? = null,
    rightTextColor: Color = CompositionLocals.current.textColor,
    iconRes: Int? = null,
    iconSize: Dp? = null,
    backgroundColor: Color = Color.White,
) {
    // Supplies the title's text colour.
    val colors = CompositionLocals.current
    val colorScheme = MaterialTheme.colorScheme
    val context = LocalContext.current
    // Uses a safe cast. If the context is not a ComponentActivity, activity is null and tapping
    // back does nothing.
    val activity = context as? ComponentActivity
    // Read only to decide whether the back arrow is mirrored.
    val layoutDirection = LocalLayoutDirection.current
    
    // 外层容器 - 使用Box实现层叠布局
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // 左侧返回按钮和标题 - 使用Row保持水平布局
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .background(backgroundColor)
        ) {
            // 左侧返回按钮
            Row(
                modifier = Modifier.fillMaxHeight().aspectRatio(1.5f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The hit area is a square as tall as the bar (55dp) inside a slot that is 82.5dp
                // wide (55 × 1.5). The Image's own align(Center) takes precedence over this Box's
                // TopStart alignment.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier.fillMaxHeight().aspectRatio(1f).then(Modifier.clickable {
                        // Calls finish on the activity directly and does not involve the
                        // onRightClick handler.
                        activity?.finish()
                    })
                ) {
                    // The Row already places this slot on the right in RTL. The rotationY of 180
                    // flips the arrow so that it points the other way there.
                    Image(
                        modifier = Modifier
                            .size(18.dp)
                            .align(Alignment.Center)
                            .graphicsLayer(
                                rotationY = if (layoutDirection == LayoutDirection.Rtl) 180f
                                else 0f
                            ),
                        painter = painterResource(R.drawable.ic_title_back),
                        contentDescription = stringResource(R.string.ic_title_back),
                    )
                }
            }

            // 标题居中
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleLarge.copy(
                    color = colors.textColor, fontSize = 17.sp,
                ),
            )

            // 右侧按钮 - 根据不同条件显示不同内容
            when {
                // 显示文字按钮
                !rightText.isNullOrEmpty() -> {
                    // In the text variant, the slot is as wide as the text plus 17dp padding on
                    // each side. Unlike the icon and spacer variants, it need not equal the left
                    // slot's 82.5dp, so the title's centre shifts by half the difference.
                    Row(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(horizontal = 17.dp, vertical = 0.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                                .fillMaxHeight()
                                .then(
                                    if (onRightClick != null) {
                                        // Click handling is attached only when a handler exists.
                                        // With a null handler, the text is shown without it.
                                        Modifier.clickable(onRightClick)
                                    } else {
                                        Modifier
                                    }
                                ),
                        ) {
                            Text(
                                text = rightText,
                                modifier = Modifier.align(Alignment.Center),
                                style = MaterialTheme.typography.titleLarge.copy(
                                    color = rightTextColor, fontSize = 17.sp,
                                ),
                            )
                        }
                    }
                }
                // 显示图标按钮
                iconRes != null -> {
                    // The icon variant uses the same 1.5 aspect ratio as the back-button slot, so
                    // both sides are 82.5dp wide and the weighted title is centred in the bar.
                    Row(
                        modifier = Modifier
                            .fillMaxHeight()
                            .aspectRatio(1.5f),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                                .fillMaxHeight()
                                .aspectRatio(1f)
                                .then(
                                    if (onRightClick != null) {
                                        Modifier.clickable(onRightClick)
                                    } else {
                                        Modifier
                                    }
                                ),
                        ) {
                            // A null iconSize falls back to 20dp. The empty contentDescription
                            // gives the icon no spoken label.
                            Image(
                                modifier = Modifier
                                    .size(iconSize ?: 20.dp)
                                    .align(Alignment.Center),
                                painter = painterResource(iconRes),
                                contentDescription = "",
                            )
                        }
                    }
                }
                // 都不显示则保持占位空间
                else -> {
                    // Reserves 82.5dp to match the back-button slot, so the title stays centred
                    // even with no right-hand action.
                    Spacer(
                        modifier = Modifier
                            .fillMaxHeight()
                            .aspectRatio(1.5f),
                    )
                }
            }
        }
    }
}

/**
 * The top bar under the name and argument order that ScreenLayout uses: [onClick] and [subtitle] (or
 * [rightText], in [rightTextColor]) are the right-hand action and its text, [iconRes] and [iconSize] its icon.
 */
@Composable
fun customTopBar(
    title: String?,
    onClick: (() -> Unit)? = null,
    subtitle: String? = null,
    backgroundColor: Color = Color.White,
    iconRes: Int? = null,
    iconSize: Dp? = null,
    modifier: Modifier = Modifier,
    rightText: String? = null,
    rightTextColor: Color = CompositionLocals.current.textColor,
) {
    // The caller's modifier applies to this wrapping Box, because CustomTopBar takes no modifier.
    Box(modifier) {
        // A null title becomes "". rightText takes precedence over subtitle: with "Save" and
        // "Edit" the text is "Save", and with null and "Edit" it is "Edit". An empty rightText is
        // not null, so subtitle is ignored and the bar shows iconRes or the spacer.
        CustomTopBar(
            title = title ?: "",
            onRightClick = onClick,
            rightText = rightText ?: subtitle,
            rightTextColor = rightTextColor,
            iconRes = iconRes,
            iconSize = iconSize,
            backgroundColor = backgroundColor,
        )
    }
}
