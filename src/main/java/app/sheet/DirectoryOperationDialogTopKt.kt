/*
 * Draws a top bar that slides down and fades in while visible is true, and slides up and fades out
 * when it turns false. The bar shows a close icon, a count of selected items and a select-all
 * action, with a 1dp divider along its bottom edge. It keeps no state of its own: the caller owns
 * visibility and the count, and receives taps through onClose and onSelectAll.
 */
@file:JvmName("DirectoryOperationDialogTopKt")

package app.sheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalTheme
import app.ui.helpers.ModifierHelpers
import app.ui.widgets.clickable
import com.cloud.sophon.android.android.R

@Composable
fun DirectoryOperationDialogTop(
    modifier: Modifier,
    visible: Boolean,
    selectedCount: Int,
    onClose: () -> Unit,
    onSelectAll: () -> Unit
) {
    val theme = LocalTheme.current

    // The offset lambdas get the content's full height, so the bar starts one height above its
    // resting place; a 100px bar starts at y = -100. The exit animation mirrors this back upward.
    val enter = slideInVertically(initialOffsetY = { -it }) + fadeIn()
    val exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut()

    AnimatedVisibility(
        visible = visible,
        modifier = modifier.fillMaxWidth(),
        enter = enter,
        exit = exit
    ) {
        // The background comes before the inset padding, so the bar colour also fills the
        // status-bar area while the content sits below it.
        Box(
            Modifier
                .fillMaxWidth()
                .background(theme.topBarBackground)
                .padding(top = ModifierHelpers.topPadding(WindowInsets))
        ) {
            // The row is pinned to the bottom with a fixed 55dp height, so it stays directly under
            // the inset padding.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(55.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // All three boxes use weight 1F, so they split the width into equal thirds; a
                // 360dp-wide bar gives 120dp each.
                Box(
                    Modifier
                        .fillMaxHeight()
                        .weight(1F)
                        .padding(start = 15.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Only the 15dp icon takes clicks, so the close tap target is the icon alone
                    // and not its third of the bar.
                    Image(
                        painterResource(R.drawable.ic_close),
                        stringResource(R.string.ic_title_back),
                        Modifier
                            .size(15.dp)
                            .align(Alignment.CenterStart)
                            .clickable(onClose)
                    )
                }
                // The whole middle third calls onSelectAll, the same as the right-hand label, so
                // tapping the count also selects all.
                Box(
                    Modifier
                        .fillMaxHeight()
                        .weight(1F)
                        .clickable(onClick = onSelectAll),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The count is written inline into the text, so 3 shows as "3 selected".
                    Text(
                        "$selectedCount selected",
                        Modifier
                            .padding(horizontal = 16.dp)
                            .align(Alignment.Center),
                        style = MaterialTheme.typography.bodyMedium.copy(
                            theme.titleColor,
                            fontSize = 16.sp
                        )
                    )
                }
                Box(
                    Modifier
                        .weight(1F)
                        .fillMaxHeight()
                        .padding(end = 15.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Here only the label itself is clickable. It is aligned to the end, so its
                    // right edge sits 15dp from the bar's edge.
                    Text(
                        stringResource(R.string.select_all),
                        Modifier
                            .clickable(onSelectAll)
                            .align(Alignment.CenterEnd),
                        style = MaterialTheme.typography.bodyMedium.copy(
                            theme.actionColor,
                            fontSize = 16.sp
                        )
                    )
                }
            }
            // The divider is drawn after the row inside the same Box, so it paints over the row's
            // bottom 1dp.
            FullWidthDivider(
                Modifier.align(Alignment.BottomCenter),
                theme.dividerColor
            )
        }
    }
}

// 1dp line spanning the full width
@Composable
fun FullWidthDivider(modifier: Modifier, color: Color) {
    // The caller's modifier comes first, so its alignment still applies before the width, height
    // and colour are added.
    Box(
        modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color)
    )
}
