/*
 * Draws a full-size rounded card with an 8dp shadow on the theme surface color, and lays the
 * caller's content out from the top-start corner inside inner padding.
 */
package app.home2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.ui.appClickable

/**
 * Card containing the main item content.
 */
@Composable
fun MainItemBack(
    content: @Composable () -> Unit
) {
    // Colors come from the composition local, so the card follows whichever theme colors the
    // caller provides.
    val colors = LocalAppColors.current

    // Modifier order matters: the shadow clips to the rounded shape before the background paints,
    // and padding comes after appClickable, so the click area includes the padded edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(8.dp),
                clip = true,
                spotColor = colors.shadow
            )
            .background(
                color = colors.surface,
                shape = RoundedCornerShape(8.dp)
            )
            .appClickable {}
            .padding(start = 6.dp, top = 10.dp, end = 6.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Content is stacked top-down, starting at the left edge.
        content()
    }
}
