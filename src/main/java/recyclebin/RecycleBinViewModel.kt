/*
 * Holds the recycle-bin screen's state and turns intents into state changes and page loads.
 * Everything lives in one RecycleBinModel inside a state flow, replaced by a new copy on each
 * change. Every selection change ends in updateSelection, which rebuilds the selected list and the
 * operation bar. Paging restarts at page 1 in loadItems and moves forward one page per load-more
 * intent. One-off screen events go out on a shared flow that the activity collects.
 */
package recyclebin

import androidx.lifecycle.viewModelScope
import app.directory3.DirectoryViewModel
import app.download.UserRepository
import app.nav.base.CommonUtils
import app.recyclebin.LoadMoreRecycleBinAction
import com.cloud.sophon.android.android.models.enums.DirectoryOperationType
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.enums.VipType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class RecycleBinViewModel : DirectoryViewModel() {
	/**
	 * Starts empty and not loading, on page 1, with a regular VIP type and no error.
	 */
	private val _state = MutableStateFlow(
		RecycleBinModel(isLoading = false, vipType = VipType.REGULAR, pageIndex = 1, errorType = ScreenErrorType.NONE, selectDirectoryItems = emptyList(), directoryItems = emptyList())
	)
	/**
	 * Exposes the mutable flow itself, so anything holding it can also write the state.
	 */
	val state = _state

	/**
	 * Has no replay or buffer, so an event emitted while nothing collects is dropped and never
	 * reaches the activity.
	 */
	val _eventFlow = MutableSharedFlow<RecycleBinEvent>()
	val eventFlow = _eventFlow.asSharedFlow()

	/** The state as the recycle-bin jobs write it. */
	fun setUiState(transform: RecycleBinModel.() -> RecycleBinModel) {
		// The lambda gets the current model as its receiver, and its result replaces it, e.g.
		// setUiState { copy(isLoading = false) }.
		_state.value = _state.value.transform()
	}

	fun handleIntent(intent: CommonUtils) {
		when (intent) {
			EmptyRecycleBinAction -> viewModelScope.launch { EmptyRecycleBinAction() }
			ActionOpenSearch -> {
				CoroutineScope(Dispatchers.Main).launch {
					EmitRecycleBinEventAction()
				}
			}
			is RefreshDirectoryEvent -> loadItems()
			
			is OnItemClick -> {
				// Item clicks need no handling on this screen
			}
			
			is OnItemSelectedChange -> {
				// Every item with the same fileId as the intent's item takes the new flag; the
				// rest are kept unchanged.
				val newItems = _state.value.directoryItems.map { item ->
					if (item.fileId == intent.item.fileId) {
						item.copy(isSelected = intent.isSelected)
					} else {
						item
					}
				}
				_state.value = _state.value.copy(directoryItems = newItems)
				updateSelection()
			}
			
			is LoadMoreRecycleBinAction -> {
				// Advances one page per intent and loads it, once every page so far came back full
				// (a short page is the last one); loadItems resets the index back to 1.
				if (_state.value.directoryItems.size < _state.value.pageIndex * _state.value.pageSize) return
				// With pageSize 20 and pageIndex 2, 40 items pass the check and page 3 is
				// requested; 35 items return before this line.
				_state.value = _state.value.copy(pageIndex = _state.value.pageIndex + 1)
				viewModelScope.launch { LoadRecycleBinPageAction(_state.value.pageIndex) }
			}
		}
	}

	fun loadItems() {
		// The index is reset before it is read, so currentPage is always 1 here.
		_state.value = _state.value.copy(pageIndex = 1)
		val currentPage = _state.value.pageIndex
		_state.value = _state.value.copy(isLoading = true)
		// Without a signed-in user, no request is made and the screen shows the not-logged-in
		// error.
		if (UserRepository.currentUser != null) {viewModelScope.launch { LoadRecycleBinPageAction(currentPage) }}
		else { _state.value = _state.value.copy(isLoading = false, errorType = ScreenErrorType.NOT_LOGGED_IN) }
	}

	override fun onRefresh() {
		loadItems()
	}

	override fun selectAll() {
		val newItems = _state.value.directoryItems.map { it.copy(isSelected = true) }
		_state.value = _state.value.copy(directoryItems = newItems)
		updateSelection()
	}

	override fun deselectAll() {
		val newItems = _state.value.directoryItems.map { it.copy(isSelected = false) }
		_state.value = _state.value.copy(directoryItems = newItems)
		updateSelection()
	}

	/**
	 * Same result as deselectAll: every item is unselected and the operation bar hides.
	 */
	override fun clearSelection() {
		val newItems = _state.value.directoryItems.map { it.copy(isSelected = false) }
		_state.value = _state.value.copy(directoryItems = newItems)
		updateSelection()
	}

	fun updateSelection() {
		val selectedItems = _state.value.directoryItems.filter {
			it.isSelected
		}
		_state.value = _state.value.copy(selectDirectoryItems = selectedItems)
		// Both operations are offered whatever is selected; only the dialog's visibility depends
		// on the selection.
		val operations = arrayListOf(
			DirectoryOperationType.toOperationItem(DirectoryOperationType.REDUCTION),
			DirectoryOperationType.toOperationItem(DirectoryOperationType.RECYCLE_BIN_DELETE)
		)
		// Both dialog flags turn true with one selected item and false once none remain.
		operationState.value = operationState.value.copy(
			isShowDirectoryOperationDialog = selectedItems.isNotEmpty(),
			isShowDirectoryOperationDialogTop = selectedItems.isNotEmpty(),
			selectDirectoryItems = selectedItems, operationList = operations
		)
	}
}
