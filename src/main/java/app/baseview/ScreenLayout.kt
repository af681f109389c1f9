/*
 * Lays out a full screen as a column: a top bar built by customTopBar from the title, subtitle,
 * click, icon and right-text parameters, followed by the caller's content. The column fills with
 * the theme background from localValue and is padded by a top inset from ModifierHelpers and by
 * the navigation-bar bottom inset.
 */
package app.baseview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.insets.ModifierHelpers
import app.theme.localValue

@Composable
fun ScreenLayout(
    title: String?,
    onClick: (() -> Unit)? = null,
    subtitle: String? = null,
    backgroundColor: Color = localValue.current.backgroundColor,
    iconRes: Int? = null,
    iconSize: Dp? = null,
    rightText: String? = null,
    rightTextColor: Color = localValue.current.textColor,
    content: @Composable () -> Unit
) {
    val colorScheme = MaterialTheme.colorScheme
    val appColors = localValue.current
    Column(
        modifier = Modifier
            .background(appColors.background)
            .padding(
                top = ModifierHelpers.topPadding(WindowInsets),
                bottom = WindowInsets.navigationBars
                    .asPaddingValues()
                    .calculateBottomPadding(),
                start = 0.dp,
                end = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The backgroundColor parameter styles only this bar; the column behind it always uses the
        // theme's background.
        customTopBar(
            modifier = Modifier,
            title = title,
            onClick = onClick,
            subtitle = subtitle,
            backgroundColor = backgroundColor,
            iconRes = iconRes,
            iconSize = iconSize,
            rightText = rightText,
            rightTextColor = rightTextColor,
        )
        // Content is stacked directly below the bar, aligned to the start edge.
        content()
    }
}
