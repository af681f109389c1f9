/*
 * Draws a section header for a lazy list item. It takes its colours from the theme passed in. A
 * 6dp full-width band in the surface background comes first, followed by a localized title.
 */
package app.channel.events

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channel3.SpacerChannel
import app.theme.AppColors
import com.cloud.sophon.android.android.R

@Composable
fun LazyItemScope.PopularHeaderItem(theme: AppColors) {
    // This band marks off the header from the content above it.
    SpacerChannel(
        modifier = Modifier
            .fillMaxWidth()
            .height(6.dp)
            .background(theme.surfaceBackground)
    )

    // The title is inset 16dp from the start and 14dp from the top, and it is drawn at 14sp in the
    // theme's primary text colour.
    Text(
        text = stringResource(R.string.Popular_Short_Dramas),
        fontSize = 14.sp,
        modifier = Modifier.padding(start = 16.dp, top = 14.dp),
        color = theme.primaryText
    )
}
