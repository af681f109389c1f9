/*
 * Composes the video preview screen with the view model and player inside the current app theme,
 * and sends a click_file_video event when first composed.
 */
package app.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import analytics.AnalyticsTracker
import app.core.base.CommonUtils as ShareSdkInitialize
import app.referrer.EventFlows
import app.theme.AppMaterialTheme
import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity

// onCreate Lambda - setContent 内部
// 渲染预览视频 Compose UI

@Composable
fun PreviewComposeLambda(activity: PreviewVideoActivity) {
    // Fails with IllegalStateException on every composition while the shared utilities are
    // uninitialized.
    check(ShareSdkInitialize.isInitialized) {
        "ShareSdkInitialize is not initialized. Please call ShareInitialize.initialize() first."
    }
    // The theme saved in preferences shows until currentTheme emits, and later emissions recompose
    // with the new theme.
    val theme = EventFlows.currentTheme.collectAsState(
        ShareSdkInitialize.sharedPreferencesManager.getTheme()
    ).value
    AppMaterialTheme(theme) {
        PreviewVideoScreen(
            activity.viewModel,
            activity.exoPlayer
        )
    }
    // This runs once when the screen enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
        AnalyticsTracker.reportEvent("click_file_video", mapOf("content" to ""))
    }
}
