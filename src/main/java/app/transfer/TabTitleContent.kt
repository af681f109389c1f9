/*
 * Renders one tab's title from the page type's string resource on a single line, ellipsized when
 * too long. It is colored by whether the pager is on this tab.
 */
package app.transfer

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import com.cloud.sophon.android.android.models.intent.TransferPageType

import app.theme.AppColors

class TabTitleContent(
    private val pageType: TransferPageType,
    private val pagerState: PagerState,
    private val index: Int,
    private val colors: AppColors,
) {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(pageType.titleResId),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelMedium.copy(
                color = if (pagerState.currentPage == index) colors.tabSelectedText else colors.tabUnselectedText,
            ),
        )
    }
}
