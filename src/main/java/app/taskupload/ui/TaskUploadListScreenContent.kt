/*
 * Lays out the task upload list as a full-size Box that takes pull-to-refresh gestures, with a
 * lazy column of task rows and the refresh indicator drawn over the column's top. The rows come
 * from state.value.showList. Each row's tap handler is a SelectItemAndShowSheet built from that
 * item, the scope, the selected-item state and the sheet state. The indicator only reads
 * isRefreshing, which the caller sets.
 */
package app.taskupload.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem
import kotlinx.coroutines.CoroutineScope

/** The task list under the pull-to-refresh indicator; tapping a task opens its action sheet. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun TaskUploadListScreenContent(
    pullRefreshState: PullRefreshState,
    state: State<TaskUploadListModel>,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    isRefreshing: MutableState<Boolean>,
    selectedItem: MutableState<TaskUploadListViewItem?>,
) {
    Box(Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
        LazyColumn(Modifier.fillMaxSize()) {
            // Keying rows by localId keeps each row's remembered state with its task when the list
            // changes, and LazyColumn throws if two tasks share a localId.
            items(state.value.showList, key = { it.localId }) { item ->
                TaskUploadListItem(item, SelectItemAndShowSheet(item, scope, selectedItem, sheetState))
            }
        }
        PullRefreshIndicator(isRefreshing.value, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}
