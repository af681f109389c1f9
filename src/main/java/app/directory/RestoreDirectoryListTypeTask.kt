/*
 * Reads the per-user list type from settings, defaulting to LIST. It applies that type to state
 * and then loads the listing with a null request.
 */
package app.directory

import app.download.SettingsCache
import app.download.SettingsStorage
import com.cloud.sophon.android.models.enums.MainDirectoryListType

/**
 * 恢复目录列表类型
 */
suspend fun DirectoryListViewModel.restoreDirectoryListTypeTask() {
    try {
        // The key joins a fixed prefix with the current user id, the same key the save task
        // writes.
        val settingType = SettingsStorage.getSettingsCache().getValue(
            "key_directory_list_type_" + SettingsCache.getCurrentUserId(),
            MainDirectoryListType.LIST.type
        )
        val listType = MainDirectoryListType.fromType(settingType)
        _state.value = _state.value.copy(
            mainDirectoryListType = listType
        )
        loadDirectory(null)
    } catch (e: Exception) {
        // A failure is only printed, and it also skips the directory load.
        e.printStackTrace()
    }
}
