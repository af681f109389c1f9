/*
 * Renders every overlay of the channel detail page from one snapshot of the view model's UI state,
 * and turns each user action into an intent passed to handleIntent. Data flows one way: flags in
 * the state decide which overlay shows, lists in the state feed the grids and pickers, and
 * callbacks send intents back, so the view model owns every visibility change. Callbacks that
 * receive an index or a label look it up in state.value at click time rather than in the snapshot
 * captured during composition. The move picker and the import sheet read the same folder stack and
 * folder list fields. The import sheet mirrors its visible flag into a modal sheet state and
 * reports a dismissal only after the hide animation has finished.
 */
package channel.detail.view

import activities.channel.dialog.ChannelItemTalkDialog
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.channel.detail.CreateNewDirectory
import app.channel.detail.DeleteChannelFiles
import app.channel.detail.DirectoryViewModel
import app.channel.detail.HideSort
import app.channel.detail.OnDirectoryStackClick
import app.channel.detail.OnItemFolderClick
import app.channel.detail.OnItemFolderSelectClick
import app.channel.detail.OnItemSelectedFilesChange
import app.channel.detail.OnMoveConfirm
import app.channel.detail.OnOperationAddClick
import app.channel.detail.OnOperationClick
import app.channel.detail.OnOperationCreateFolderConfirm
import app.channel.detail.OnOperationRenameConfirm
import app.channel.detail.OnTopCloseClick
import app.channel.detail.OnTopSelectAllClick
import app.channel.detail.SelectFilesClick
import app.channel.detail.SelectFilesMove
import app.channel.detail.SortSelect
import app.channel.detail.UpdateCreateFolderDialogVisible
import app.channel.detail.UpdateOperationAddDialogVisible
import app.channel.detail.UpdatePageDeleteDialogVisible
import app.channel.detail.UpdateRenameFileDialogVisible
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.directory.ui.DirectoryStackListView
import app.theme.LocalAppColors
import app.ui.base.CustomSubmitButton
import app.ui.base.ListEmptyView
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import kotlinx.coroutines.launch
import app.sheet.CreateFolderDialog
import app.sheet.DirectoryOperationDialogTop
import app.sheet.RenameFileDialog
import app.ui.compose.AppUtils
import com.cloud.sophon.android.android.R

/**
 * The overlays of a channel's detail page: the owner's selection bar and operations, the rename,
 * delete, add, sort and create-folder dialogs, and the two pickers (move inside the channel, import
 * from the user's drive). Every callback only sends an intent; the view model decides what closes.
 */
@Composable
fun DetailChannelOperationScreen(
    viewModel: DirectoryViewModel,
    modifier: Modifier
) {
    // collectAsState subscribes to uiState, so each emission recomposes this screen; value below
    // is the snapshot that this composition is drawn from.
    val state = viewModel.uiState.collectAsState()
    val value = state.value
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The owner's selection: the count with close and select-all on top, the operations at
        // the bottom.
        DirectoryOperationDialogTop(
            modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
            visible = value.isShowDirectoryOperationDialogTop,
            selectedCount = value.selectDirectoryItems.size,
            onClose = remember(viewModel) { { viewModel.handleIntent(OnTopCloseClick.instance) } },
            onSelectAll = remember(viewModel) { { viewModel.handleIntent(OnTopSelectAllClick()) } },
        )
        // The grid reports the label of the operation clicked.
        DetailChannelOperationDialog(
            visible = value.isShowDirectoryOperationDialogTop,
            operationList = value.operationList,
            modifier = modifier,
        ) { labelResId ->
            val current = state.value
            // Reads state.value inside the callback instead of the captured value, so the click
            // uses the operation list and selection as they are now. A label that matches no entry
            // sends nothing, because firstOrNull returns null: with labels A and B listed, a
            // reported C is ignored.
            current.operationList.firstOrNull { it.labelResId == labelResId }?.let {
                // The current selection travels with the intent, so the view model acts on exactly
                // the items selected at the moment of the click.
                viewModel.handleIntent(OnOperationClick(it.operationType, current.selectDirectoryItems))
            }
        }
    }

    // Positional arguments: visibility, the text the field starts with, confirm with the typed
    // name, and dismiss, which sends UpdateRenameFileDialogVisible with its default argument.
    RenameFileDialog(
        value.isShowRenameFileDialog,
        value.renameFileDialogInitValue,
        remember(viewModel) { { name -> viewModel.handleIntent(OnOperationRenameConfirm(name)) } },
        remember(viewModel) { { viewModel.handleIntent(UpdateRenameFileDialogVisible()) } },
    )

    // Confirming deletes first, then hides the dialog.
    AppUtils.showChannelCustomDialog(
        value.isShowDeleteFileDialog,
        stringResource(R.string.delete_channel_files),
        stringResource(R.string.dialog_delete),
        Color.Red,
        stringResource(R.string.delete_account_cancel),
        remember(viewModel) {
            {
                viewModel.handleIntent(DeleteChannelFiles.instance)
                viewModel.handleIntent(UpdatePageDeleteDialogVisible())
            }
        },
        remember(viewModel) { { viewModel.handleIntent(UpdatePageDeleteDialogVisible()) } },
    )

    // The add menu reports the position of the option picked.
    DetailChannelDirectoryAddDialog(
        visible = value.isShowDirectoryAddDialog,
        operationAddList = value.operationAddList,
        onItemSelected = { index ->
            state.value.operationAddList.getOrNull(index)?.let { viewModel.handleIntent(OnOperationAddClick(it)) }
        },
        onDismiss = remember(viewModel) { { viewModel.handleIntent(UpdateOperationAddDialogVisible(false)) } },
    )

    // The sort sheet: an option sorts the list (with its label as the shown sort) and closes.
    ChannelItemTalkDialog(
        value.isShowTalk,
        { item, label ->
            if (item != null) {
                // A null item sends no sort. A null label is replaced so that SortSelect always
                // receives a non-null String.
                viewModel.handleIntent(SortSelect(item.labelResId, label ?: ""))
            }
            // Sent whether or not a sort was chosen, so picking any entry, even one without an
            // item, closes the sheet.
            viewModel.handleIntent(HideSort.instance)
        },
        remember(viewModel) { { viewModel.handleIntent(HideSort.instance) } },
        value.showDialogList,
        value.selectSort,
    )

    // Positional arguments: visibility, the initial folder name, confirm with the typed name, and
    // dismiss, which sends UpdateCreateFolderDialogVisible(false).
    CreateFolderDialog(
        value.isShowCreateFolderDialog,
        value.createFolderDialogInitValue,
        remember(viewModel) { { name -> viewModel.handleIntent(OnOperationCreateFolderConfirm(name)) } },
        remember(viewModel) { { viewModel.handleIntent(UpdateCreateFolderDialogVisible(false)) } },
    )

    // Move: the channel's folders, opened by a tap or through the path above them; confirming
    // moves the selection into the folder listed.
    FolderDetailDialog(
        modifier = Modifier,
        UpdateCreateFolderDialogVisible = remember(viewModel) { { _: Boolean -> viewModel.handleIntent(CreateNewDirectory.instance) } },
        onDismissRequest = remember(viewModel) { { viewModel.handleIntent(SelectFilesMove()) } },
        OnDirectoryStackClick = { index ->
            state.value.directoryFolderStack.getOrNull(index)?.let { viewModel.handleIntent(OnDirectoryStackClick(it)) }
        },
        OnItemFolderSelectClick = remember(viewModel) { { viewModel.handleIntent(OnMoveConfirm.instance) } },
        OnItemFolderClick = remember(viewModel) { { item -> viewModel.handleIntent(OnItemFolderClick(item)) } },
        visible = value.isSelectFilesMove,
        folders = value.directoryFolderItems,
        tags = value.directoryFolderStack,
    )

    // Import: the user's drive, opened by a tap on a folder or through the path above it; the
    // files ticked are uploaded into the channel on confirm.
    ImportFilesSheet(
        visible = value.isSelectFiles,
        stack = value.directoryFolderStack,
        items = value.directoryFolderItems,
        picked = value.selectDirectoryFilesItems,
        onStackClick = remember(viewModel) { { item -> viewModel.handleIntent(OnDirectoryStackClick(item)) } },
        onFolderClick = remember(viewModel) { { item -> viewModel.handleIntent(OnItemFolderClick(item)) } },
        onPick = remember(viewModel) { { item, selected -> viewModel.handleIntent(OnItemSelectedFilesChange(item, selected)) } },
        onConfirm = remember(viewModel) { { viewModel.handleIntent(OnItemFolderSelectClick.instance) } },
        onDismiss = remember(viewModel) { { viewModel.handleIntent(SelectFilesClick()) } },
    )
}

/** The file picker of the cloud import, as a bottom sheet while [visible]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ImportFilesSheet(
    visible: Boolean,
    stack: List<DirectoryStackViewItem>,
    items: List<DirectoryListViewItem>,
    picked: List<DirectoryListViewItem>,
    onStackClick: (DirectoryStackViewItem) -> Unit,
    onFolderClick: (DirectoryListViewItem) -> Unit,
    onPick: (DirectoryListViewItem, Boolean) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Theme colours from the composition local, used here for the title text.
    val colors = LocalAppColors.current
    // This scope is tied to the composition and lets the non-suspending dismiss callback run the
    // suspending hide().
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet open straight to its full height, with no half-open
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Keyed on visible, so the effect restarts each time the flag flips and animates the sheet to
    // match. A flip during an animation cancels the running show or hide.
    LaunchedEffect(visible) {
        if (visible) sheetState.show() else sheetState.hide()
    }
    // The sheet is only composed while sheetState.isVisible is true, so once a hide completes, the
    // ModalBottomSheet leaves composition.
    if (!sheetState.isVisible) return
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch {
                // The sheet is hidden first, so the view model hears of the dismissal only after
                // the animation ends. Its visible flag then turns false, and the effect calls hide
                // on a sheet that is already hidden.
                sheetState.hide()
                // Only this call tells the view model that the sheet closed; the sheet never
                // changes the visible flag itself.
                onDismiss()
            }
        },
        sheetState = sheetState,
        shape = RoundedCornerShape(8.dp),
        dragHandle = {},
    ) {
        // Vertical padding only; each child sets its own horizontal inset.
        Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
            Text(
                text = stringResource(R.string.select_files),
                modifier = Modifier.padding(horizontal = 15.dp),
                color = colors.textPrimary,
                fontSize = 16.sp,
            )
            // Separates the title from the folder path below it.
            Spacer(Modifier.height(13.dp))
            // The path of opened folders in the user's drive. Tapping an entry reports that stack
            // item, and the view model navigates back to it.
            DirectoryStackListView(list = stack, onItemClick = onStackClick)
            Spacer(Modifier.height(13.dp))
            // The list area is capped at 70% of the available height, so the list scrolls inside
            // it and the confirm button stays below it.
            Box(Modifier.fillMaxHeight(0.7f), contentAlignment = Alignment.TopStart) {
                // The extra 96dp at the end lets the last rows scroll up clear of the box's bottom
                // edge.
                LazyColumn(contentPadding = PaddingValues(bottom = 96.dp)) {
                    // Folders open on click and cannot be ticked. Files can be ticked, and a click
                    // on a file does nothing.
                    items(items) { item ->
                        DetailDirectoryListItem(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
                            item = item,
                            onCheckedChange = { checked -> onPick(item, checked) },
                            onClick = { if (item.isDirectory) onFolderClick(item) },
                            selectable = !item.isDirectory,
                        )
                    }
                }
                // Drawn inside the same Box, on top of the empty list.
                if (items.isEmpty()) {
                    ListEmptyView()
                }
            }
            // Stays disabled until at least one file is picked. picked comes from the view model's
            // state, so ticks only count once they have been round-tripped through
            // OnItemSelectedFilesChange.
            CustomSubmitButton(
                enabled = picked.isNotEmpty(),
                text = stringResource(R.string.dialog_confirm),
                onClick = onConfirm,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 13.dp),
            )
        }
    }
}
