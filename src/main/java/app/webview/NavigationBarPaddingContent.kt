/*
 * Wraps the activity's own content in a full-screen box inset by the navigation bar, so the
 * content starts at the top left and never sits under the system navigation bar.
 */
package app.webview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cloud.sophon.android.android.activities.base.BaseActivity

// ==================== Navigation Bar Padding ====================
class NavigationBarPaddingContent(private val activity: BaseActivity) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            contentAlignment = Alignment.TopStart
        ) {
            activity.ProvideContent()
        }
    }
}
