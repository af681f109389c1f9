/*
 * Logs a show event for the last page only, named by its feature category and tagged with the
 * state's plan type and mode.
 */
package app.newuser

import androidx.compose.runtime.State
import analytics.AnalyticsTracker

internal class PageShowTracker(private val state: State<NewUserModel>) {
  suspend operator fun invoke() {
    // With three pages only currentPage 2 passes; getOrNull still guards an out-of-range index.
    if (state.value.currentPage == state.value.dataList.size - 1) {
      val page = state.value.dataList.getOrNull(state.value.currentPage)
      if (page != null) {
        val flowType = featureCategoryOf(page.name)
        val (planType, mode) = getPlanDetails(state.value)
        AnalyticsTracker.logEvent(
          "${flowType.name.lowercase()}_newuser_page1_show",
          mapOf(
            "subscription_type" to planType.name.lowercase(),
            "subscription_mode" to mode.name.lowercase(),
          ),
        )
      }
    }
  }
}
