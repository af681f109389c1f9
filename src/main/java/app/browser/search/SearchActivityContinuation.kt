/*
 * Passes control straight to the parent search activity's handleAdDisplay, which holds the
 * suspending ad handling, and adds no logic of its own.
 */
package app.browser.search

import com.cloud.sophon.android.android.activities.browser.search.BrowserSearchActivity

/**
 * 延续父 Activity 的挂起恢复逻辑。
 */
class SearchActivityContinuation(
    private val outerActivity: BrowserSearchActivity
) {
    /**
     * 继续执行父 Activity 的挂起处理。
     */
    suspend fun run() {
        outerActivity.handleAdDisplay()
    }
}
