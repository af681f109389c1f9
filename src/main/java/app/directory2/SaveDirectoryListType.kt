package app.directory2

import app.download.SettingsStore
import app.download.SettingsStoreProvider
import com.cloud.sophon.android.models.enums.MainDirectoryListType

class SaveDirectoryListType(
    private val viewModel: DirectoryViewModel,
    private val listType: MainDirectoryListType
) {
    suspend fun execute() {
        try {
            // The UI updates before anything is stored, so the layout changes even if storage
            // throws; that error is only printed.
            viewModel.uiState.value = viewModel.uiState.value.copy(mainDirectoryListType = listType)
            val settingsStore = SettingsStoreProvider.store()
            val key = "key_directory_list_type_" + SettingsStore.keySuffix()
            settingsStore.storage.put(key, listType.type)
            // The cache keeps the same key and value as storage.
            settingsStore.cache[key] = listType.type
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
