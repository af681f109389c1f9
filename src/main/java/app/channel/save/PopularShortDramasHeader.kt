/*
 * Draws the popular short dramas section heading: a 1 dp full-width divider in the theme
 * background colour, then an indented 14 sp label in the theme text colour.
 */
package app.channel.save

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.channel3.SpacerChannel
import app.theme.AppColors

import com.cloud.sophon.android.android.R

/**
 * Emits two siblings without a layout container of its own, so the caller's parent decides whether
 * they stack or overlap.
 */
@Composable
fun PopularShortDramasHeader(colors: AppColors) {
    SpacerChannel(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(colors.backgroundColor)
    )

    // When stacked, the 24 dp top padding separates the label from the divider above it.
    Text(
        text = stringResource(R.string.Popular_Short_Dramas),
        modifier = Modifier.padding(start = 18.dp, top = 24.dp),
        color = colors.textColor,
        fontSize = 14.sp
    )
}
