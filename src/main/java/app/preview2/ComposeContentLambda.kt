/*
 * Builds the activity's Compose content, which first requires the sharing kit to be initialized
 * and throws IllegalStateException otherwise. It then follows the app theme from the shared event
 * flow, starting from the stored theme preference, and shows the preview player screen inside that
 * theme.
 */
package app.preview2

import analytics.AnalyticsTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity
import com.cloud.sophon.android.models.enums.AppTheme
import app.referrer.EventFlows
import app.core.base.CommonUtils as SharePlatformKit
import ui.ThemeContent

/**
 * Content of the preview screen: the themed player screen, logging a click event once when first composed.
 */
fun PreviewVideoChannelActivity.composeContentLambda(): @Composable () -> Unit = {
    val appEvents = EventFlows.sharedEvents
    check(SharePlatformKit.initialized) {
        "ShareSdkInitialize is not initialized. Please call ShareInitialize.initialize() first."
    }
    val theme: AppTheme by appEvents.collectAsState(SharePlatformKit.sharedPreferencesManager.getTheme())
    ThemeContent(theme) {
        // The view model is obtained inside the themed content.
        val viewModel = playerViewModel()
        // The screen is given the activity's own exoPlayer, so the activity and the screen work on
        // one player.
        PreviewVideoChannelScreen(
            viewModel = viewModel,
            exoPlayer = this.exoPlayer,
        )
    }
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it logs again only if this content leaves composition
        // and re-enters.
        AnalyticsTracker.logEvent("click_file_video", mapOf("content" to ""))
    }
}
