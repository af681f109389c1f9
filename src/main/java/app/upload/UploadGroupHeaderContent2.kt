/*
 * Draws the header for one upload group. The header shows the group's task count, and its
 * clear-all button hands ClearIntent to the view model.
 */
package app.upload

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cloud.sophon.android.android.models.views.TaskUploadListViewGroup

/**
 * Sticky header content of an upload group: a full-width column on the theme background
 * that holds [FileGroupHeaderComplete] with the group's task count.
 */
class UploadGroupHeaderContent2(private val group: TaskUploadListViewGroup, private val viewModel: UploadListViewModel) {
    /**
     * This is an extension on LazyItemScope, so it can only run inside a lazy list item or header
     * block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // The opaque theme background stops list rows behind the header from showing through.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The clear-all callback sends ClearIntent with no group argument, so the view model
            // decides what it clears.
            FileGroupHeaderComplete(
                onClearAllClick = {
                    viewModel.handleIntent(ClearIntent)
                },
                count = group.count,
            )
        }
    }
}
