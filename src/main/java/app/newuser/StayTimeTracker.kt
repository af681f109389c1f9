/*
 * Measures the seconds since the stored resume time, logs them against the page before the current
 * one, then resets the stored time to now.
 */
package app.newuser

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import analytics.AnalyticsTracker

internal class StayTimeTracker(
  private val lastResumeTime: MutableLongState,
  private val pageState: State<NewUserModel>,
) {
  suspend operator fun invoke() {
    val now = System.currentTimeMillis()
    // For example, 4,999 ms truncates to 4 seconds.
    val duration = (now - lastResumeTime.longValue) / 1000
    if (lastResumeTime.longValue > 0) {
      // When currentPage is 0, this looks up index -1, so nothing is logged.
      val previousPage = pageState.value.dataList.getOrNull(pageState.value.currentPage - 1)
      if (previousPage != null) {
        val flowType = featureCategoryOf(previousPage.name)
        AnalyticsTracker.logEvent(
          "${flowType.name.lowercase()}_newuser_page1_stay_time",
          mapOf("stay_time_seconds" to duration.toString()),
        )
      }
    }
    lastResumeTime.longValue = now
  }
}
