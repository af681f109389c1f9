/*
 * Renders the header for an upload group as one lazy-list item. It reads the group's count and the
 * current pause-all flag, then passes them to FileGroupHeaderIncomplete along with two click
 * handlers. Each handler is a TransferActionDispatcher built over the same view model and called
 * with no arguments.
 */
package app.upload

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.cloud.sophon.android.android.models.views.TaskUploadListViewGroup

internal class UploadGroupHeaderContent(
    private val group: TaskUploadListViewGroup,
    private val viewModel: UploadListViewModel,
    private val uploadState: State<TransferUploadModel>
) {
    @Composable
    internal operator fun LazyItemScope.invoke() {
        val count = group.count
        // Reading uploadState.value inside the composable makes the header recompose whenever the
        // pause-all flag in the upload model changes.
        val isPauseAll = uploadState.value.isPauseAll
        Column(
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Keying remember on viewModel keeps the same dispatcher across recompositions and
            // builds a new one only when a different view model is passed. The two dispatchers
            // differ only in their second argument.
            val updateAllPauseListener = remember(viewModel) { TransferActionDispatcher(viewModel, 0) }
            val removeAllIncompleteListener = remember(viewModel) { TransferActionDispatcher(viewModel, 1) }
            FileGroupHeaderIncomplete(
                isPauseAll = isPauseAll,
                onPauseAllClick = { updateAllPauseListener() },
                onCancelAllClick = { removeAllIncompleteListener() },
                count = count
            )
        }
    }
}
