/*
 * Restores the per-user directory list type into state, then loads the directory list. A request
 * is built from intentItem's stack, file, path and id, or null is passed if there is no
 * intentItem. Any exception is printed and swallowed, so a failure before loadDirectoryList skips
 * the load.
 */
package app.rentafen

import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto
import app.download.SettingsStorage
import app.download.SettingsCache

class ListTypeRestorer(
    private val viewModel: RentaFenViewModel
) {
    suspend fun restore() {
        try {
            val settings = SettingsStorage.getSettingsCache()
            // Per-account key; a missing cache entry is read from storage (default LIST) and cached.
            val key = "key_directory_list_type_" + SettingsCache.getCurrentUserId()
            val cache = settings.cache
            var value = cache[key]
            if (value == null) {
                value = settings.settings.getString(key, MainDirectoryListType.LIST.type)
                cache[key] = value
            }
            // A cached value that is not a String throws here, which skips the load.
            val type = MainDirectoryListType.fromType(value as String)
            viewModel.mutableState.value = viewModel.mutableState.value.copy(mainDirectoryListType = type)

            // A null dto is passed through as is when intentItem is null.
            viewModel.loadDirectoryList(
                viewModel.intentItem?.let { intent ->
                    DirectoryListRequestDto(
                        intent.stackId,
                        intent.fileName,
                        intent.directoryPath,
                        intent.directoryId
                    )
                }
            )
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }
}
