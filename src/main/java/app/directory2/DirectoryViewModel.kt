/*
 * Holds the directory screen state in a MutableStateFlow and turns UI intents into state updates
 * or navigation requests. handleIntent updates selection by fileId and saves the list type through
 * SaveDirectoryListType. A file click builds a preview list and passes it to emitPreviewIntent,
 * and a directory click builds an item for emitDirectoryIntent.
 */
package app.directory2

import androidx.lifecycle.viewModelScope
import app.logging.logTagFor
import mvi.UiIntent
import app.webview.MessageViewModel
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DirectoryViewModel : MessageViewModel() {
    /**
     * The arguments are positional, so their order must follow DirectoryListState's constructor:
     * false, no error, LIST layout and two empty lists.
     */
    val uiState = MutableStateFlow(
        DirectoryListState(
            false,
            ScreenErrorType.NONE,
            MainDirectoryListType.LIST,
            emptyList(),
            emptyList()
        )
    )

    /**
     * This is the same flow object as uiState, so a write through either one is seen through both.
     */
    val state = uiState

    /**
     * With no replay or buffer, emit suspends until every collector takes the event, and an event
     * sent with no collector is lost.
     */
    val mutableEvents = MutableSharedFlow<ActionResetFileId>()
    val navigationEvents = mutableEvents.asSharedFlow()

    fun handleIntent(intent: UiIntent) {
        when (intent) {
            is DirectoryItemSelectedChange -> {
                // Rebuilds the list and changes isSelected only on items whose fileId matches the
                // clicked item's.
                uiState.value = state.value.copy(
                    directoryItems = state.value.directoryItems.map { item ->
                        if (item.fileId == intent.item.fileId) {
                            item.copy(isSelected = intent.isSelected)
                        } else {
                            item
                        }
                    }
                )
                val chooseItems = state.value.directoryItems.filter { it.isSelected }
            }

            is ListTypeChange -> {
                // Saving may suspend, so it runs in viewModelScope and is cancelled when the view
                // model is cleared.
                viewModelScope.launch {
                    SaveDirectoryListType(this@DirectoryViewModel, intent.listType).execute()
                }
            }

            is DirectoryItemClick -> {
                when {
                    !intent.item.isDirectory -> {
                        // Example: clicking the third of three JPG files in a folder that also
                        // holds PDFs and folders gives a list of those three JPGs and index 2.
                        val previewListItems = state.value
                            .directoryItems
                            .filter {
                                !it.isDirectory && it.fileExtensionType == intent.item.fileExtensionType
                            }
                            .map {
                                PreviewListItem.fromDirectoryListViewItem(it)
                            }
                        val index = previewListItems.indexOfFirst { it.fileId == intent.item.fileId }
                        // A negative index means no preview entry has the clicked fileId, so
                        // nothing is emitted.
                        if (index < 0) {
                            logTagFor("Item not found in the filtered list, navigation aborted.")
                            return
                        }
                        val previewItem = PreviewListIntentItem(
                            initIndex = index,
                            fileExtensionType = intent.item.fileExtensionType,
                            previewList = previewListItems
                        )
                        // This runs in a new main-thread scope rather than viewModelScope, so
                        // clearing the view model does not cancel it.
                        CoroutineScope(Dispatchers.Main).launch {
                            emitPreviewIntent(previewItem)
                        }
                    }

                    else -> {
                        val directoryItem = DirectoryIntentItem(
                            stackId = null,
                            directoryId = intent.item.fileId,
                            directoryPath = intent.item.directoryPath,
                            fileName = intent.item.fileName
                        )
                        CoroutineScope(Dispatchers.Main).launch {
                            emitDirectoryIntent(directoryItem)
                        }
                    }
                }
            }
        }
    }
}
