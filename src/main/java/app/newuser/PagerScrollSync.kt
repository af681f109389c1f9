/*
 * Moves the pager to the model's current page with an animated scroll, and does nothing when the
 * two already agree.
 */
package app.newuser

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

/**
 * 滚动同步
 */
class PagerScrollSync(private val pagerState: PagerState,private val pageInfo: State<NewUserModel>) {
    suspend fun scrollToSelectedPage() {
        if (pagerState.currentPage != pageInfo.value.currentPage) {
            pagerState.animateScrollToPage(pageInfo.value.currentPage)
        }
    }

}
