/*
 * Draws one page of the introductory pager as a full-screen cropped image with a centred title and
 * subtitle laid over it. The text starts below a configurable top spacing. The page data is read
 * from the shared model state while the page is composed, so the page recomposes when that state
 * changes. Text colours come from the supplied theme, and sizes are fixed here.
 */
package app.introductory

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
import androidx.compose.runtime.State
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

/**
 * One instance serves every page of the pager, and each call picks its page by index from the
 * shared state.
 */
class IntroductoryPageContent(
    private val pageState: State<IntroductoryModel>,
    private val spacing: Double,
    private val theme: AppColors,
) {
    @Composable
    operator fun invoke(scope: PagerScope,index: Int) {
        // Indexes the model's page list directly, so an index at or beyond introductoryPages.size
        // throws; the pager's page count must not exceed the list length.
        val currentPageModel = pageState.value.introductoryPages[index]
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Placed first in the Box so that the text column below is drawn on top of it. Crop
            // fills the whole box and trims any overflow instead of leaving empty bands. With a
            // null content description, accessibility services skip the image.
            Image(
                painter = rememberAsyncImagePainter(currentPageModel.imgRes),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // spacing is a Double read as dp. For example, 120.0 places the title 120 dp below
                // the top edge of the page.
                Spacer(modifier = Modifier.height(spacing.dp))
                // Both the title and the subtitle are capped at two lines with an ellipsis, which
                // keeps the text block's height bounded over the image.
                Text(
                    text = stringResource(currentPageModel.titleStringId),
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.titleLarge.copy(
                        color = theme.titleText,
                        fontSize = 22.sp,
                    ),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = stringResource(currentPageModel.subTitleStringId),
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = theme.subtitleText,
                        fontSize = 16.sp,
                    ),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
    }
}
