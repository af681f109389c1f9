/*
 * Reads the current user's saved list layout, defaulting to LIST, and puts it into uiState. It
 * then starts the directory load from the intent item's fields. Both steps share one try block, so
 * a failure while reading the setting also skips the load.
 */
package app.action2

import app.download.SettingsCache
import app.download.SettingsStorage
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto

public fun loadListType(viewModel: DirectoryListViewModel) {
  try {
    val listType = SettingsStorage.getSettingsCache().getValue(
        "key_directory_list_type_" + SettingsCache.getCurrentUserId(),
        MainDirectoryListType.LIST.type)
    val directoryListType = MainDirectoryListType.fromType(listType)
    val uiState = viewModel.uiState
    uiState.value = uiState.value.copy(mainDirectoryListType = directoryListType)
    val intentItem = viewModel.intentItem
    // Without an intent item, loadDirectory is called with a null request.
    viewModel.loadDirectory(
        if (intentItem != null) DirectoryListRequestDto(intentItem.stackId, intentItem.fileName, intentItem.directoryPath, intentItem.directoryId) else null)
  } catch (e: Exception) {
    e.printStackTrace()
  }
}
