/*
 * Puts the chosen layout into uiState and stores it under the same per-user key that loadListType
 * reads.
 */
package app.action2

import app.download.SettingsCache
import app.download.SettingsStorage
import com.cloud.sophon.android.models.enums.MainDirectoryListType

public fun saveListType(viewModel: DirectoryListViewModel, type: MainDirectoryListType) {
  try {
    val uiState = viewModel.uiState
    uiState.value = uiState.value.copy(mainDirectoryListType = type)
    val settingsCache = SettingsStorage.getSettingsCache()
    val key = "key_directory_list_type_" + SettingsCache.getCurrentUserId()
    settingsCache.settings.putString(key, type.type)
    // The in-memory cache map is updated under the same key as the stored settings.
    settingsCache.cache[key] = type.type
  } catch (e: Exception) {
    e.printStackTrace()
  }
}
