/*
 * Restores the per-user directory list layout from the settings cache, defaulting to the LIST
 * type, and stores it in state. It then reloads the current item's directory if one is set.
 */
package app.action

import app.download.SettingsCache
import app.download.SettingsStorage
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.models.requests.dto.DirectoryCompressListRequestDto

fun RestoreListTypeCoroutine(viewModel: DirectoryCompressListViewModel) {
    try {
        val saved = SettingsStorage.getSettingsCache().getValue(
            "key_directory_list_type_" + SettingsCache.getCurrentUserId(),
            MainDirectoryListType.LIST.type
        )
        val listType = MainDirectoryListType.fromType(saved)
        viewModel._state.value = viewModel._state.value.copy(mainDirectoryListType = listType)
        val currentItem = viewModel._state.value.currentItem
        if (currentItem != null) {
            viewModel.loadDirectory(
                DirectoryCompressListRequestDto(
                    fileId = currentItem.fileId,
                    compressFileId = null,
                ),
            )
        }
    } catch (e: Exception) {
        // Failures are only printed; any state update made before the exception stays.
        e.printStackTrace()
    }
}
