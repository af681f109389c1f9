/*
 * Draws a 20 dp clickable confirm icon with a localized content description inside an
 * animated-visibility scope. Its click runs a callback built from onSelect and avatarIndex.
 */
package app.ui.avatar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.modifier.withDpSize
import com.cloud.sophon.android.android.R
import app.pager.ui.PagerPageCallback

/**
 * 选定按钮视图。
 */
@Composable
fun AnimatedVisibilityScope.SelectAvatarIcon(
    onSelect: (Int) -> Unit,
    avatarIndex: Int
) {
    Image(
        painter = painterResource(R.drawable.icon_bottom_sheet_right),
        contentDescription = stringResource(R.string.myself_bottom_sheet_select_it),
        modifier = Modifier
            .withDpSize(20)
            .clickable(
                onClick = remember(onSelect, avatarIndex) {
                    // Keyed on onSelect and avatarIndex, so one click handler is kept for each
                    // pair instead of a new one on every recomposition.
                    PagerPageCallback(onSelect, avatarIndex, 5) as () -> Unit
                }
            )
    )
}
