/*
 * Draws a tooltip bubble for the directory grid. A background image is stretched to fill a box,
 * and the box takes its size from a localized message drawn on top in the theme's tooltip text
 * color.
 */
package app.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image.rememberAsyncImagePainter
import app.theme.AppColors
import com.cloud.sophon.android.android.R

/**
 * Holds only the palette. Render it by invoking the instance inside composition, as in
 * DialogTooltipContent(colors)().
 */
class DialogTooltipContent(
	private val colors: AppColors
) {
	@Composable
	operator fun invoke() {
		// zIndex 10 draws the bubble above siblings with a lower z-index in the same parent. The
		// outer padding insets the whole bubble.
		Box(
			modifier = Modifier
				.wrapContentWidth()
				.zIndex(10f)
				.padding(
					horizontal = 10.dp,
					vertical = 6.dp
				),
			contentAlignment = Alignment.Center
		) {
			// matchParentSize sizes the image to the box without taking part in measuring it, so
			// the text alone decides the bubble's size.
			Image(
				painter = rememberAsyncImagePainter(
					R.drawable.icon_bottomsheet_share_directory_list_dialog_bg
				),
				contentDescription = null,
				modifier = Modifier.matchParentSize()
			)
			// The bottom padding of 18dp, against 10dp on the other sides, leaves extra background
			// below the text.
			Text(
				text = stringResource(R.string.dialog_intro_tooltip_content),
				modifier = Modifier.padding(
					start = 10.dp,
					top = 10.dp,
					end = 10.dp,
					bottom = 18.dp
				),
				color = colors.tooltipText,
				fontSize = 14.sp
			)
		}
	}
}
