/*
 * Draws the recycle bin tip bar. It is a full-width tinted strip with a tip message on the left
 * and a gradient extend button on the right, which calls the supplied callback when tapped. All
 * colors come from LocalAppColors, so the bar follows the active palette.
 */
package app.ui.recyclebin

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import app.ui.modifier.clickAction
import com.cloud.sophon.android.android.R

/**
 * Holds no state. The caller decides what extending does through onExtendClick.
 */
@Composable
fun RecycleBinExtendContent(
    onExtendClick: () -> Unit
) {
    val colors = LocalAppColors.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.tipBarBackground),
        contentAlignment = Alignment.CenterStart
    ) {
        // SpaceBetween pushes the button to the far end. The padding sets the bar's inner margins.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the tip all width the button leaves, so long text wraps rather than
            // squeezing the button. The end padding keeps 8dp between them.
            Text(
                stringResource(R.string.recycle_bin_top_tips),
                modifier = Modifier.weight(1f).padding(end = 8.dp),
                color = colors.tipText,
                fontSize = 12.sp
            )
            // The 80dp minimum keeps the button wide for short labels. The click modifier comes
            // before the inner padding, so the padded area also responds to taps.
            Box(
                modifier = Modifier
                    .defaultMinSize(minWidth = 80.dp)
                    .background(
                        brush = Brush.verticalGradient(colors = listOf(colors.gradientStart, colors.gradientEnd)),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .border(1.dp, colors.gradientEnd, RoundedCornerShape(8.dp))
                    .clickAction { onExtendClick() }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.recycle_bin_extend),
                    color = colors.buttonText,
                    fontSize = 14.sp
                )
            }
        }
    }
}
