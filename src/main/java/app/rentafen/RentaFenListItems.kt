package app.rentafen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import com.cloud.sophon.android.models.enums.MainDirectoryListType

// The list and grid contents of RentaFenListContent: one row or cell per item of the folder shown;
// the check box selects the item, a tap on a folder opens it.

fun LazyListScope.directoryListItems(uiState: State<RentaFenListModel>, viewModel: RentaFenViewModel) {
    items(uiState.value.directoryItems) { item ->
        DirectoryListItem(
            item,
            { viewModel.handleIntent(ItemSelectedChange(item, it)) },
            { viewModel.handleIntent(ItemClick(item)) }
        )
    }
}

fun LazyGridScope.directoryGridItems(uiState: State<RentaFenListModel>, viewModel: RentaFenViewModel) {
    items(uiState.value.directoryItems) { item ->
        DirectoryGridItem(
            item,
            { viewModel.handleIntent(ItemSelectedChange(item, it)) },
            { viewModel.handleIntent(ItemClick(item)) }
        )
    }
}

/** The "all files" row with the list/grid switch. */
@Composable
fun directoryListHeader(viewModel: DirectoryListViewModel, listType: MainDirectoryListType) =
    DirectoryListType(viewModel, listType)

/**
 * ScreenLayout under the arguments that RentaFenListScreen passes: the top bar's back arrow goes to
 * the activity's back handling (BackPressedCallback 11, the same HandleBack), and the right-hand
 * icon is the create-folder icon.
 */
@Composable
fun ScreenLayout(
    title: String?,
    onLeftBack: () -> Unit,
    onRight: (() -> Unit)?,
    onRightClick: (() -> Unit)?,
    rightIcon: Int?,
    rightIconDisable: Dp?,
    content: @Composable () -> Unit
) = app.baseview.ScreenLayout(title = title, onClick = onRightClick, iconRes = rightIcon, iconSize = rightIconDisable, content = content)
