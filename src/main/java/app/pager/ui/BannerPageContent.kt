/*
 * Renders one banner page as a full-size clickable image with a caption laid over it. An instance
 * is built once with the click callback, the image resource ids, the colors and a caption width
 * limit. It is then called like a function for each page index, which picks the image from banners
 * and is passed back to onBannerClick on a tap.
 */
package app.pager.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R

import app.theme.AppColors

import app.ui.common.verticalSpace

/**
 * Holds settings shared by every page; banners needs a drawable resource id for each page index
 * the pager can ask for.
 */
class BannerPageContent(
    val onBannerClick: (page: Int) -> Unit,
    val banners: List<Int>,
    val colors: AppColors,
    val maxWidth: Double
) {
    /**
     * An index outside banners makes banners[page] throw, so the pager's page count has to stay
     * within banners.size.
     */
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // Box stacks its children, so the image is drawn first and the text column sits on top of
        // it, while the click area covers the whole page.
        Box(modifier = Modifier
            .fillMaxSize()
            .clickable { onBannerClick(page) }, contentAlignment = Alignment.TopStart) {
            // FillBounds stretches the image to the page size without keeping its aspect ratio.
            Image(
                painter = painterResource(id = banners[page]),
                contentDescription = "Banner Image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Column(modifier = Modifier
                .fillMaxSize()
                .padding(start = 14.dp)) {



                // The 70f gap pushes the caption down from the banner's top edge.
                verticalSpace(space = 70f, modifier = Modifier)
                // Width is capped at maxWidth converted to dp (180.0 becomes 180.dp); longer text
                // wraps to two lines, then ends in an ellipsis.
                Text(
                    text = stringResource(R.string.get_10_privileged_services),
                    maxLines = 2,
                    modifier = Modifier.widthIn(max = maxWidth.toFloat().dp),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = colors.surface,
                        fontSize = 12.sp
                    ),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis
                )


            }
        }

    }
}
