/*
 * Provides the content of an AnimatedVisibility as a full-width Surface with 16 dp side padding,
 * medium shape and tonal elevation. Because the class implements the composable extension-function
 * type, an instance can be passed wherever that content lambda is expected. The share info,
 * targets and copy and close callbacks go unchanged to ListItemContent.
 */
package app.sheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cloud.sophon.android.android.models.views.ShareInfoViewItem

private class ShareCodePreviewContent2(
    private val shareInfo: ShareInfoViewItem,
    private val shareTargets: List<ShareTarget>,
    private val onCopy: () -> Unit,
    private val onClose: () -> Unit,
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun AnimatedVisibilityScope.invoke() {
        // Tonal elevation tints the surface colour, while a shadow elevation of zero draws no
        // shadow.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 0.dp,
                    horizontal = 16.dp
                ),
            shape = MaterialTheme.shapes.medium,
            tonalElevation = 8.dp,
            shadowElevation = 0.dp
        ) {

            ListItemContent(
                shareInfo = shareInfo,
                shareTargets = shareTargets,
                onCopy = onCopy,
                onClose = onClose
            )

        }
    }
}
