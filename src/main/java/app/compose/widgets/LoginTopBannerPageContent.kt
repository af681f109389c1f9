/*
 * Draws one page of a pager built from LoginIntroductoryPage items. The page's image fills the
 * whole area, cropped and centered. A column with a title and a subtitle is laid over the image,
 * starting from the top. The item is picked by indexing pages with pageIndex, and its string
 * resource ids and image model supply the content.
 */
package app.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image.rememberAsyncImagePainter
import app.theme.AppColors
import com.cloud.sophon.android.android.models.views.LoginIntroductoryPage

@Composable
fun PagerScope.LoginTopBannerPageContent(
    pages: List<LoginIntroductoryPage>,
    theme: AppColors,
    pageIndex: Int
) {
    // Indexing the list throws IndexOutOfBoundsException when pageIndex is outside 0 until
    // pages.size; for example, pageIndex 3 with three pages.
    val item =  pages[pageIndex]
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Box draws its children in order, so the image sits beneath the text column. Crop scales
        // the image to cover the box while keeping its aspect ratio, and cuts off whatever
        // overflows.
        Image(
            painter = rememberAsyncImagePainter(model = item.imgRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )

        // The 70 dp spacer pushes the title down from the top, and the 16 dp horizontal padding
        // keeps both lines off the side edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){      Spacer(modifier = Modifier.height(70.dp))
            val textTitleColor = theme.bannerTitle
            val textTitleSize = 22
            // Copying titleLarge replaces only the color and the 22 sp size. A title longer than
            // two lines is cut with an ellipsis.
            Text(
                text = stringResource(id = item.titleStringId),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.titleLarge.copy(color = textTitleColor, fontSize = textTitleSize.sp),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(modifier = Modifier.height(10.dp))
            val textSubTitleColor = theme.bannerSubtitle
            val textSubTitleSize = 16
            // The subtitle sits 10 dp below the title and uses bodyLarge at 16 sp. Like the title,
            // it is limited to two lines and ends in an ellipsis.
            Text(
                text = stringResource(id = item.subTitleStringId),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.bodyLarge.copy(color = textSubTitleColor, fontSize = textSubTitleSize.sp),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

        }

    }
}
