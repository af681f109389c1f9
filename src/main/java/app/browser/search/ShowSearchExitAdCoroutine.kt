package app.browser.search

import com.cloud.sophon.android.android.activities.browser.search.BrowserSearchActivity
import com.cloud.sophon.android.models.enums.InterstitialPosition

/** Runs the ad manager for the search-exit interstitial position. */
suspend fun BrowserSearchActivity.showSearchExitAd() {
    // The position is always SEARCH_EXIT, whatever the activity state.
    adManager.reloadAfterShow(InterstitialPosition.SEARCH_EXIT)
}
