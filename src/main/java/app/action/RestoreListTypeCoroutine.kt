package app.action

import app.download.SettingsCache
import app.download.SettingsStorage
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.models.requests.dto.DirectoryCompressListRequestDto

fun RestoreListTypeCoroutine(viewModel: DirectoryCompressListViewModel) {
    try {
        val settings = SettingsStorage.settingsCache()
        // The key includes the user id, so each user keeps their own list type.
        val key = "key_directory_list_type_" + SettingsCache.currentUserId
        // Cached value first, then the stored one with LIST as default
        var saved = settings.cache[key]
        if (saved == null) {
            saved = settings.store.get(key, MainDirectoryListType.LIST.type)
            // Stores the value read from storage in the cache, so later calls read it from the
            // cache instead.
            settings.cache[key] = saved
        }
        // If the saved value is not a String this throws, and the catch skips both the state
        // update and the reload.
        val listType = MainDirectoryListType.fromType(saved as String)
        viewModel.stateFlow.value = viewModel.stateFlow.value.copy(listType = listType)
        val currentItem = viewModel.stateFlow.value.currentItem
        // With no current item, only the list type is restored and nothing is reloaded.
        if (currentItem != null) {
            viewModel.loadDirectory(
                DirectoryCompressListRequestDto(
                    directory = currentItem.fileId,
                    keyword = null,
                ),
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
