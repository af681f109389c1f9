/*
 * Renders one tappable row of a member feature list: an icon, a single-line title, and a trailing
 * area that is either a storage usage block or an arrow with an optional count badge. FeatureItem
 * picks the trailing area by checking showProgress first, then showArrow, and hands the usage
 * block to ProgressContent. ProgressContent turns progress into a clamped bar, switches its text
 * and bar to the primary color once progress reaches 1, and animates in a low-space warning in
 * that case. Both read their colors from LocalAppColors.
 */
package app.member.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import app.ui.helpers.ModifierHelpers.VerticalSpacer
import com.cloud.sophon.android.android.R

/**
 * Used for the row clip so the fill and touch ripple share the same rounded corners.
 */
private val cornerRadius = 12.dp

@Composable
fun FeatureItem(
    @DrawableRes iconRes: Int,
    iconSize: Int,
    title: String,
    loggedIn: Boolean,
    used: String,
    total: String,
    progress: Float,
    showProgress: Boolean,
    showArrow: Boolean,
    expanded: Boolean,
    badgeCount: Int,
    onItemClick: () -> Unit,
) {
    val theme = LocalAppColors.current
    val context = LocalContext.current

    // Clip comes before background and clickable so both follow the rounded shape. Icon padding
    // uses integer math: iconSize 24 gives 16dp sides and 13dp top and bottom, and 25 gives 15dp
    // and 12dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(cornerRadius))
            .background(theme.surface)
            .clickable { onItemClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is centered in a fixed 56x50 box regardless of its own size
        Icon(
            painterResource(iconRes),
            contentDescription = title,
            modifier = Modifier
                .size(56.dp, 50.dp)
                .padding(
                    horizontal = ((56 - iconSize) / 2).dp,
                    vertical = ((50 - iconSize) / 2).dp
                ),
            tint = Color.Unspecified
        )

        // weight(1f) gives the title all width left after the icon and trailing content, so a long
        // title ellipsizes instead of pushing the trailing area off the row.
        Text(
            text = title,
            fontSize = 14.sp,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            color = theme.secondary,
            textAlign = TextAlign.Start
        )

        // showProgress wins over showArrow; with neither set, only the 16dp end spacer follows the
        // title.
        if (showProgress) {
            ProgressContent(loggedIn, used, total, progress)
        } else if (showArrow) {
            // The badge appears only when the title equals the localized channel label, so the
            // match follows the current locale. Counts above 99 show as 99+, and any other nonzero
            // count, negative included, is shown as is.
            if (title == stringResource(R.string.channel) && badgeCount != 0) {
                Text(
                    text = if (badgeCount > 99) "99+" else badgeCount.toString(),
                    modifier = Modifier
                        .background(
                            Color(0xFFF73C36),
                            RoundedCornerShape(14.dp)
                        )
                        .padding(horizontal = 7.dp, vertical = 2.dp),
                    fontSize = 10.sp,
                    color = theme.surface,
                )
            }

            // A rotationY of 180 mirrors the arrow while expanded, flipping its direction without
            // a second drawable.
            Icon(
                painterResource(R.drawable.icon_go_in_way),
                contentDescription = stringResource(R.string.arrow_right),
                modifier = Modifier
                    .size(16.dp)
                    .graphicsLayer(rotationY = if (expanded) 180f else 0f),
                tint = Color.Unspecified
            )
        }

        Spacer(Modifier.width(16.dp))
    }
}

/**
 * Progress data display
 */
@Composable
fun ProgressContent(
    loggedIn: Boolean, usedGB: String, totalGB: String, progress: Float
) {
    val theme = LocalAppColors.current

    Column(
        modifier = Modifier.wrapContentWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.End
    ) {
        // Logged-out users see a fixed empty-storage message instead of used/total, while the bar
        // below still uses progress.
        Text(
            text = if (!loggedIn) {
                stringResource(R.string.main_me_not_login_storage_empty)
            } else {
                stringResource(R.string.myself_progress_percentage, usedGB, totalGB)
            },
            color = if (progress >= 1f) theme.primary else theme.tertiary,
            fontSize = 12.sp,
            textAlign = TextAlign.End
        )
        VerticalSpacer(4, Modifier)

        // The bar value is clamped to 0..1, so 1.4 draws a full bar, while the color test uses the
        // raw value.
        LinearProgressIndicator(
            progress = progress.coerceIn(0f, 1f),
            modifier = Modifier.width(100.dp),
            color = if (progress >= 1f) theme.primary else theme.secondary,
            backgroundColor = theme.track,
        )

        // Shown once progress is at least 1, so exactly 1.0 already counts as out of space.
        AnimatedVisibility(visible = progress >= 1f) {
            Column(horizontalAlignment = Alignment.End) {
            VerticalSpacer(5, Modifier)

            Text(
                text = stringResource(R.string.main_me_insufficient_cloud_space),
                modifier = Modifier
                    .wrapContentWidth(),
                color = theme.primary,
                fontSize = 12.sp,
                textAlign = TextAlign.End
            )
            }
        }
    }
}
