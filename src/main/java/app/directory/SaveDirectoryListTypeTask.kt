/*
 * Applies the chosen list type to state and stores it under the per-user key that the restore task
 * reads.
 */
package app.directory

import app.download.SettingsCache
import app.download.SettingsStorage
import com.cloud.sophon.android.models.enums.MainDirectoryListType

/**
 * 保存目录列表类型
 */
suspend fun DirectoryListViewModel.saveDirectoryListTypeTask(type: MainDirectoryListType) {
    try {
        // State changes before the type is stored, so a storage failure leaves the new type on
        // screen but not saved.
        _state.value = _state.value.copy(mainDirectoryListType = type)
        val key = "key_directory_list_type_" + SettingsCache.getCurrentUserId()
        // Writes the same key and value to both the stored settings and the in-memory cache map.
        SettingsStorage.getSettingsCache().settings.putString(key, type.type)
        SettingsStorage.getSettingsCache().cache[key] = type.type
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
