/*
 * Draws a draggable floating circular icon that briefly expands a label beside it after `selected`
 * becomes true, then collapses again. The `inputCount` flag drives this cycle. One effect sets it
 * when `selected` is true, a second clears it 2500 ms later, and a third slides the icon left
 * while it is set and back within its default bounds once cleared. Dragging writes the shared
 * `offsetX`/`offsetY` state only while the label is collapsed. While not selected, the
 * `RippleAnimation` rings are shown, and a count badge appears whenever the label is hidden.
 */
package app.browser.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R
import kotlinx.coroutines.delay
import theme.LocalAppColors
import kotlin.math.roundToInt

/**
 * Lower bound applied to the badge count before it is compared with the 99 cap.
 */
val initialCount = 0

internal val titleFontSize = 14.sp
internal val badgeFontSize = 12.sp

@Composable
fun CloudDownDialog(
    modifier: Modifier,
    visible: Boolean,
    selected: Boolean,
    badgeCount: Int,
    videoCount: Int,
    onClickIcon: () -> Unit
) {
    val colors = LocalAppColors.current
    // True while the expanded label is shown; it also blocks dragging and hides the badge.
    var inputCount by remember { mutableStateOf(false) }

    // Runs on entry and on each change of `selected`; turning false leaves the flag alone and lets
    // the timer below clear it.
    LaunchedEffect(selected) {
        if (selected) {
            inputCount = true
        }
    }

    // Restarts whenever the flag changes, so each time it turns true the label stays for 2500 ms
    // and then collapses.
    LaunchedEffect(inputCount) {
        if (inputCount) {
            delay(2500)
            inputCount = false
        }
    }

    // The effects above are declared before this return, so they keep running while the dialog is
    // hidden.
    if (!visible) return

    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp.dp
    val screenHeightDp = configuration.screenHeightDp.dp
    val boxSize = 55.dp
    val safeMargin = 50.dp

    val density = LocalDensity.current

    val boxSizePx = with(density) { boxSize.toPx() }
    val screenWidthPx = with(density) { screenWidthDp.toPx() }
    val screenHeightPx = with(density) { screenHeightDp.toPx() }
    // 180 dp serves as the bottom clearance of the default position and, halved, as the right and
    // bottom drag limit.
    val marginPx = with(density) { 180.dp.toPx() }

    // Default place near the bottom-right, measured from the padded top-left of the outer box: on
    // a 400 dp wide screen the left edge sits at 400 - 55 - 50 = 295 dp, in px.
    val defaultOffsetX = screenWidthPx - boxSizePx - with(density) { safeMargin.toPx() }
    val defaultOffsetY = screenHeightPx - boxSizePx - marginPx

    // Seeded once with the default; afterwards only the drag handler and the slide effect write
    // it.
    var offsetX by remember {
        mutableStateOf(defaultOffsetX)
    }

    var offsetY by remember {
        mutableStateOf(defaultOffsetY)
    }

    val shape = RoundedCornerShape(999.dp)

    // Only the unselected colour reaches the ripple, because the ripple is drawn only while not
    // selected.
    val rippleColor = if (!selected) Color(0xFFFFCD41) else
        colors.accent.copy(alpha = 0.3f)

    // 展开标签时左移留出空间，收起后回到默认范围内
    LaunchedEffect(inputCount) {
        val startX = offsetX
        val startY = offsetY

        // When expanding, x is capped at width - 180 dp - 70 dp (150 dp on a 400 dp screen), so
        // the icon only moves left; when collapsing it is capped at the default.
        val endOffsetX = if (inputCount) {
            startX.coerceAtMost(screenWidthPx - marginPx - with(density) { 70.dp.toPx() })
        } else {
            startX.coerceAtMost(defaultOffsetX)
        }
        val endOffsetY = if (inputCount) startY else startY.coerceAtMost(defaultOffsetY)

        val animationDuration = 200L
        val startTime = System.nanoTime()

        while (true) {
            val elapsedTime = (System.nanoTime() - startTime) / 1_000_000
            // Linear progress from elapsed milliseconds: 100 ms into the 200 ms slide gives 0.5,
            // placing the icon halfway.
            val progress = (elapsedTime / animationDuration.toFloat()).coerceAtMost(1f)

            offsetX = startX + (endOffsetX - startX) * progress
            offsetY = startY + (endOffsetY - startY) * progress

            // Yields about every 8 ms between steps; if `inputCount` changes mid-slide, the effect
            // is cancelled and restarts from the current offsets.
            delay(8)

            // Checked after the write so the last step lands exactly on the end value.
            if (progress >= 1f) {
                break
            }
        }
    }

    Box(
        modifier = Modifier
            .padding(16.dp, 20.dp)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .offset {
                    // Offsets are read inside the lambda, so moving the icon needs only a new
                    // layout pass, not recomposition of its content.
                    IntOffset(
                        offsetX.roundToInt(),
                        offsetY.roundToInt()
                    )
                }
                .pointerInput(Unit) {
                    val leftMarginPx = with(density) { 16.dp.toPx() }
                    val bottomMarginPx = with(density) { 80.dp.toPx() }

                    detectDragGestures { change, dragAmount ->
                        change.consume()

                        // Drags are ignored while the label is expanded, leaving the slide
                        // effect's target undisturbed.
                        if (!inputCount) {
                            val newX = offsetX + dragAmount.x
                            val newY = offsetY + dragAmount.y

                            // Keeps x between 16 dp and width - 55 dp - 90 dp; on a 400 dp screen
                            // that is 16..255 dp.
                            val clampedX = newX.coerceIn(
                                leftMarginPx,
                                screenWidthPx - boxSizePx - marginPx / 2
                            )
                            // Keeps y between 80 dp and height - 55 dp - 90 dp.
                            val clampedY = newY.coerceIn(
                                bottomMarginPx,
                                screenHeightPx - boxSizePx - marginPx / 2
                            )

                            offsetX = clampedX
                            offsetY = clampedY
                        }
                    }
                },
            contentAlignment = Alignment.CenterStart
        ) {
            // The label and the icon share one click rule: `onClickIcon` runs only while selected.
            AnimatedVisibility(
                visible = inputCount,
                modifier = Modifier
                    .clickable { if (selected) onClickIcon() },
                enter = fadeIn() + expandHorizontally(),
                exit = fadeOut() + shrinkHorizontally()
            ) {
                CloudDownDialogContent(colors, shape, videoCount)(this)
            }

            // 图标点击区域
            Box(
                modifier = Modifier
                    .size(boxSize)
                    .clip(CircleShape)
                    .clickable { if (selected) onClickIcon() },
                contentAlignment = Alignment.Center
            ) {
                Box(contentAlignment = Alignment.Center) {
                    if (!selected) {
                        RippleAnimation(Modifier.size(boxSize), rippleColor)
                    }

                    Icon(
                        painter = painterResource(
                            if (!selected) R.drawable.icon_cloud_down_dialog_hide else R.drawable.icon_cloud_down_dialog
                        ),
                        contentDescription = "CloudDownDialog",
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(7.dp),
                        tint = Color.Unspecified
                    )
                }
            }

            // The badge sits at the top-right corner, nudged 6 dp right and 4 dp up.
            if (badgeCount > 0 && !inputCount) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = 6.dp, y = (-4).dp)
                        .height(18.dp)
                        .width(22.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(colors.badgeBackground),
                    contentAlignment = Alignment.Center
                ) {
                    val maxValue = 99
                    // Counts above 99 show as "99+": 150 gives "99+", 99 gives "99".
                    val safeValue = if(badgeCount.coerceAtLeast(initialCount) > maxValue){
                        "$maxValue+"
                    }else{
                        badgeCount.toString()
                    }

                    Text(
                        text = safeValue,
                        color = colors.badgeText,
                        fontSize = badgeFontSize,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }

    }
}

// 水波纹效果：扩张 + 淡出
@Composable
fun RippleAnimation(
    modifier: Modifier,
    color: Color
) {
    // Three rings share one infinite transition; each grows from 0.6 to 1.2 times the box while
    // fading from 0.7 alpha to 0 over 2000 ms, then restarts.
    val infiniteTransition = rememberInfiniteTransition(label = "ripple")

    // The index staggers the rings by 0, 500 and 1000 ms so they expand one after another.
    val ripples = (0..2).map { index ->
        val delayMs = index * 500
        val alpha by infiniteTransition.animateFloat(
            initialValue = 0.7f, // 起始透明度
            targetValue = 0f,   // 完全消失
            animationSpec = infiniteRepeatable(
                animation = tween(2000, delayMs, LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "alpha${index}"
        )
        val scale by infiniteTransition.animateFloat(
            initialValue = 0.6f,
            targetValue = 1.2f, // 最大扩张 1.2 倍
            animationSpec = infiniteRepeatable(
                animation = tween(2000, delayMs, LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "scale${index}"
        )
        alpha to scale
    }

    Box(modifier = modifier) {
        // Scale is applied before clip and background, so each ring is a scaled circle that can
        // reach 20% beyond the box.
        ripples.forEach { (alpha, scale) ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .scale(scale)
                    .alpha(alpha)
                    .clip(CircleShape)
                    .background(color)
            )
        }
    }
}
