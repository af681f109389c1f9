package recyclebin

import androidx.lifecycle.viewModelScope
import app.directory3.DirectoryViewModel
import app.download.UserRepository
import app.nav.base.DirectoryBrowserIntent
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
	private val _state = MutableStateFlow(
		RecycleBinModel(false, VipType.REGULAR, 1, ScreenErrorType.NONE, emptyList(), emptyList())
	)
	val state = _state

	private val _eventFlow = MutableSharedFlow<RecycleBinEvent>()
	val eventFlow = _eventFlow.asSharedFlow()

	fun handleIntent(intent: DirectoryBrowserIntent) {
		when (intent) {
			// (none)
			EmptyRecycleBinAction -> viewModelScope.launch { EmptyRecycleBinTask(this@RecycleBinViewModel).run() }
			ActionOpenSearch -> {
				CoroutineScope(Dispatchers.Main).launch {
					EmitRecycleBinEventAction(this@RecycleBinViewModel).run()
				}
			}
			BrowserEvent -> loadItems()
			
			is OnItemClick -> {
				// Item clicks need no handling on this screen
			}
			
			is OnItemSelectedChange -> {
				// Only items whose fileId matches the intent's item change; every other item keeps
				// its current selection.
				val newItems = _state.value.directoryItems.map { item ->
					if (item.fileId == intent.item.fileId) {
						item.copy(isSelected = intent.isSelected)
					} else {
						item
					}
				}
				_state.value = _state.value.copy(directoryItems = newItems)
				// Must follow the write above, since it rebuilds the selection from the stored
				// items.
				updateSelection()
			}
			
			SendCodeIntent -> {
				// Advances one page per intent; loadItems resets the index back to 1.
				_state.value = _state.value.copy(pageIndex = _state.value.pageIndex + 1)
			}
		}
	}

	fun loadItems() {
		// Every load restarts from page 1; the page is read before the launch so the task gets
		// that value.
		_state.value = _state.value.copy(pageIndex = 1)
		val currentPage = _state.value.pageIndex
		_state.value = _state.value.copy(isLoading = true)
		// Without a current user no request is made; loading stops and the NOT_LOGGED_IN error is
		// set.
		if (UserRepository.currentUser != null) {viewModelScope.launch { LoadRecycleBinPageAction(currentPage, this@RecycleBinViewModel).run() }}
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

	override fun clearSelection() {
		val newItems = _state.value.directoryItems.map { it.copy(isSelected = false) }
		_state.value = _state.value.copy(directoryItems = newItems)
		updateSelection()
	}

	/**
	 * Both dialog flags follow whether anything is selected; the offered operations are always
	 * REDUCTION and RECYCLE_BIN_DELETE.
	 */
	fun updateSelection() {
		val selectedItems = _state.value.directoryItems.filter {
			it.isSelected
		}
		_state.value = _state.value.copy(selectDirectoryItems = selectedItems)
		val operations = arrayListOf(
			DirectoryOperationType.toOperationItem(DirectoryOperationType.REDUCTION),
			DirectoryOperationType.toOperationItem(DirectoryOperationType.RECYCLE_BIN_DELETE)
		)
		uiState.value = uiState.value.copy(
			isShowDirectoryOperationDialog = selectedItems.isNotEmpty(),
			isShowDirectoryOperationDialogTop = selectedItems.isNotEmpty(),
			selectedItems = selectedItems, operationItems = operations
		)
	}
}
