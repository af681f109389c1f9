/*
 * Draws a one-line promotional tip on the theme background colour, as a rounded, clickable surface
 * row. The row holds a leading icon, truncated text and an optional trailing arrow. Colours come
 * from LocalAppColors, and onClick runs when the row is tapped.
 */
package app.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.ui.appClickable
import com.cloud.sophon.android.android.R

@Composable
fun showPromoteTips(
    modifier: Modifier = Modifier,
    text: String,
    showArrow: Boolean,
    iconRes: Int = R.drawable.icon_myselft_partner,
    arrowRes: Int = R.drawable.icon_default_promote_go,
    cornerRadius: Dp = 8.dp,
    onClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    Box(
        modifier = modifier.background(colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        // Keying remember on onClick keeps the same lambda instance across recompositions and
        // builds a new one only when onClick changes.
        val clickAction = remember(onClick) { { onClick() } }
        // clip comes before background, so the surface colour follows the rounded corners.
        // heightIn comes after the 3dp vertical padding, so the row is at least 46dp tall (40 + 3
        // + 3).
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(cornerRadius))
                .background(colors.surface)
                .appClickable(clickAction)
                .padding(horizontal = 10.dp, vertical = 3.dp)
                .heightIn(min = 40.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(7.dp))
            // weight(1f) gives the text all the width left after the icon, spacer and arrow, which
            // pushes the arrow to the end. Text that does not fit on one line ends in an ellipsis.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
                color = colors.textColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Without the arrow, the text stretches to the end of the row.
            if (showArrow) {
                Image(
                    painter = painterResource(arrowRes),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }
}
