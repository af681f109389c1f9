/*
 * Renders the sticky header of the first list section, showing the number of tasks through a
 * formatted string resource.
 */
package app.browser.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.cloud.sophon.android.android.R

internal class StickyHeaderContent(
    private val tasks: ArrayList<*>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // The white background makes the pinned header opaque, so rows scrolling beneath it do not
        // show through.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
        ) {
            // The size is read at composition, so a list of 3 tasks passes 3 as
            // upload_transferring's format argument.
            SectionHeader(
                stringResource(R.string.upload_transferring, tasks.size)
            )
        }
    }
}
