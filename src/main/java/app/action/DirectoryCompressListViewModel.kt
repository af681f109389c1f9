/*
 * Drives the screen that browses inside a compressed file, keeping a DirectoryCompressListModel in
 * a state flow and one-off events in a shared flow. UI intents arrive through handleIntent, which
 * either edits the isSelected flags in place or builds a request dto for loadDirectory.
 * loadDirectory remembers each dto it launches, so refresh and the refresh intent replay the last
 * one. Every isSelected change ends in updateSelection, which hands the selected entries to the
 * inherited showDirectoryOperations.
 */
package app.action

import androidx.lifecycle.viewModelScope
import app.directory3.DirectoryViewModel
import app.download.UserRepository
import app.lifecycle2.ServiceUtils
import app.log.LogTags
import mvi.UiIntent
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.DirectoryCompressListRequestDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DirectoryCompressListViewModel : DirectoryViewModel() {

    /**
     * Public and mutable so ListTypeSaver can write the state directly; starts with no error, list
     * layout, empty lists and ads hidden.
     */
    val _state = MutableStateFlow(
        DirectoryCompressListModel(
            isLoading = false,
            title = "",
            errorType = ScreenErrorType.NONE,
            mainDirectoryListType = MainDirectoryListType.LIST,
            directoryStack = emptyList(),
            currentDirectoryStack = null,
            currentItem = null,
            fileId = "",
            directoryItems = emptyList(),
            isAdShow = false
        )
    )
    val state = _state.asStateFlow()

    val _events = MutableSharedFlow<Any>()
    val events = _events.asSharedFlow()

    /**
     * Last request loaded while a user was signed in; it stays null until then, which makes
     * refresh a no-op.
     */
    var request: DirectoryCompressListRequestDto? = null

    var enabled = true

    /** Set by the activity when it opens an archive; the next onResume restores the list type and loads it. */
    var pendingPreview = false

    /**
     * Marks every listed entry selected, then recomputes the available operations; on an empty
     * list showDirectoryOperations still runs with an empty selection.
     */
    override fun selectAll() {
        _state.value = _state.value.copy(
            directoryItems = _state.value.directoryItems.map {
                it.copy(isSelected = true)
            }
        )

        updateSelection()
    }

    override fun deselectAll() {
        _state.value = _state.value.copy(
            directoryItems = _state.value.directoryItems.map {
                it.copy(isSelected = false)
            }
        )

        updateSelection()
    }

    override fun refresh() {
        if (request != null) {
            loadDirectory(request!!)
        }
    }

    fun handleResult(result: BaseResult<*>) {
        // Response codes are matched by their enum position
        when (ResponseCode.fromCode(result.code).ordinal) {

            // Ordinals 7 and 8 differ only in the flag passed to showUnzipFromPreview; without a
            // current item they do nothing and never reach postResult.
            7 -> {
                _state.value.currentItem?.let { showUnzipFromPreview(it, false) }
            }

            8 -> {
                _state.value.currentItem?.let { showUnzipFromPreview(it, true) }
            }

            else -> {
                postResult(result)
            }
        }
    }

    fun loadDirectory(dto: DirectoryCompressListRequestDto) {
        // Without a signed-in user only the error type changes; the request is not stored, so a
        // later refresh replays the previous one.
        if (UserRepository.currentUser == null) {
            _state.value = _state.value.copy(
                errorType = ScreenErrorType.NOT_LOGGED_IN
            )

            return
        }

        this.request = dto

        viewModelScope.launch { CompressFileListCoroutine(this@DirectoryCompressListViewModel, dto) }
    }

    private fun updateSelection() {
        val selectedItems = _state.value.directoryItems.filter { it.isSelected }

        showDirectoryOperations(selectedItems)
    }

    fun handleIntent(intent: UiIntent) {
        when (intent) {

            is RefreshDirectoryListAction -> {
                request?.let { loadDirectory(it) }
            }

            is OnItemSelectedChange -> {
                // Matching is by fileId, so every entry sharing the tapped entry's id takes the
                // new flag while the others are kept unchanged.
                _state.value = _state.value.copy(
                    directoryItems = _state.value.directoryItems.map { item ->
                        if (item.fileId == intent.item.fileId) {
                            item.copy(isSelected = intent.isSelected)
                        } else {
                            item
                        }
                    }
                )

                updateSelection()
            }

            is OnShowListTypeChange -> {
                viewModelScope.launch {
                    ListTypeSaver(this@DirectoryCompressListViewModel, intent.listType).save()
                }
            }

            is OnItemClick -> {
                val item = intent.item
                // A folder opens by pairing the screen's fileId with the entry's fileId; a file
                // re-dispatches ExtractAllClickAction, which extracts the current item rather than
                // the tapped entry.
                if (item.isDirectory) {
                    loadDirectory(DirectoryCompressListRequestDto(_state.value.fileId, item.fileId))
                } else {
                    handleIntent(ExtractAllClickAction.instance)
                }
            }

            is OnDirectoryStackClick -> {
                val item = intent.item

                loadDirectory(DirectoryCompressListRequestDto(item.directoryId, item.compressFileId))
            }

            is NavigateToTransferManagerActivity -> {
                // Both navigation intents launch on a new main-dispatcher scope rather than
                // viewModelScope, so that coroutine is not cancelled when this view model is
                // cleared.
                CoroutineScope(Dispatchers.Main)
                    .launch { EmitSecondEventCoroutine(this@DirectoryCompressListViewModel) }
            }

            is NavigateToSearchAction -> {
                CoroutineScope(Dispatchers.Main)
                    .launch { EmitFirstEventCoroutine(this@DirectoryCompressListViewModel) }
            }

            is ExtractAllClickAction -> {
                // The current item becomes the sole selected entry in the base state before
                // unzipSelected runs; with no current item the action does nothing.
                _state.value.currentItem?.let {
                    updateState { s -> s.copy(selectDirectoryItems = listOf(it.toDirectoryListViewItem())) }
                    unzipSelected("")
                }
            }

            is BackPressedAction -> {
                ServiceUtils.logTagFor(LogTags.DEFAULT)

                val size = _state.value.directoryStack.size

                // With three stack entries, index 1, the one before the last, is reloaded; with
                // one entry or an empty stack CollectStateFlowCoroutine is launched instead.
                if (size > 1) {
                    val item = _state.value.directoryStack[size - 2]

                    loadDirectory(DirectoryCompressListRequestDto(item.directoryId, item.compressFileId))
                } else {
                    CoroutineScope(Dispatchers.Main)
                        .launch { CollectStateFlowCoroutine(this@DirectoryCompressListViewModel) }
                }
            }
        }
    }
}
