/*
 * Shows a black full-size backdrop holding a video cover while showCover is true. It uses the
 * local cover path when that is non-empty and otherwise the remote thumbnail, and passes it with
 * the item's request headers to a landscape or portrait loader.
 */
@file:JvmName("PlayerCover")

package app.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.log.JsonLogger
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import app.ui.base.ImageLoad

@Composable
fun PlayerCover(
    modifier: Modifier,
    item: PreviewListItem,
    landscape: Boolean,
    showCover: Boolean
) {
    // When showCover is false nothing is emitted inside this composable.
    if (showCover) {
        Box(modifier = modifier.fillMaxSize().background(Color.Black)) {
            // Prefer the local cover file, fall back to the remote thumbnail
            var coverUrl = item.localFileCoverPath
            if (coverUrl.isEmpty()){
                coverUrl = item.fileThumbUrl
            }
            JsonLogger.logVerbose("playUri PlayerCover imageUrl = $coverUrl")
            // landscape only selects which ImageLoad call draws the cover; the path and headers
            // are the same for both.
            if (landscape){
                ImageLoad.showLandscapeVideoCover(
                    filePath = coverUrl,
                    requestHeaders = item.fileUrlHeaders
                )
            }else{
                ImageLoad.showVideoCover(
                    filePath = coverUrl,
                    requestHeaders = item.fileUrlHeaders
                )
            }
        }
    }
}
