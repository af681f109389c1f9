/*
 * Applies the new list layout to the view model state first, then saves its type string per user
 * in the settings store and its cache. Any exception is printed and swallowed, so the layout stays
 * changed even if the save fails.
 */
package app.directory2

import app.download.SettingsCache
import app.download.SettingsStorage
import com.cloud.sophon.android.models.enums.MainDirectoryListType

class SaveDirectoryListType(
    private val viewModel: DirectoryViewModel,
    private val listType: MainDirectoryListType
) {
    suspend fun execute() {
        try {
            viewModel.uiState.value = viewModel.uiState.value.copy(mainDirectoryListType = listType)
            val settingsStore = SettingsStorage.getSettingsCache()
            // The key is per user: user id 42 gives key_directory_list_type_42.
            val key = "key_directory_list_type_" + SettingsCache.getCurrentUserId()
            settingsStore.settings.putString(key, listType.type)
            settingsStore.cache[key] = listType.type
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
