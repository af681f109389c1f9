package app.action2

import app.download.SettingsCache
import app.download.SettingsStorage
import com.cloud.sophon.android.models.enums.MainDirectoryListType

public fun saveListType(viewModel: DirectoryListViewModel, type: MainDirectoryListType) {
  try {
    val uiState = viewModel.uiState
    // The UI changes first, so it shows the new type even if saving throws.
    uiState.value = uiState.value.copy(mainDirectoryListType = type)
    val settingsCache = SettingsStorage.getSettingsCache()
    val key = "key_directory_list_type_" + SettingsCache.Companion.getCurrentUserId()
    // This is the same per-user key loadListType reads, written to both settings and cache.
    settingsCache.getSettings().putString(key, type.getType())
    settingsCache.getCache().put(key, type.getType())
  } catch (e: Exception) {
    e.printStackTrace()
  }
}
