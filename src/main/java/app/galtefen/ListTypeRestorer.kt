/*
 * Reads the saved directory list type for the current user, applies it to the list state, then
 * starts a directory load built from the view model's intent item.
 */
package app.galtefen

import app.download.SettingsStorage
import app.download.SettingsCache
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto

internal class ListTypeRestorer(private val viewModel: DirectoryListViewModel) {
    operator fun invoke() {
        try {
            // The key is per user, and LIST is the fallback when nothing is stored.
            val listType = SettingsStorage.getSettingsCache().getValue(
                "key_directory_list_type_" + SettingsCache.getCurrentUserId(),
                MainDirectoryListType.LIST.type
            )

            viewModel.updateListState { it.copy(mainDirectoryListType = MainDirectoryListType.fromType(listType)) }
            // With no intent item, loadDirectory receives a null request.
            viewModel.loadDirectory(
                viewModel.intentItem?.let { item ->
                    DirectoryListRequestDto(
                        stackId = item.stackId,
                        fileName = item.fileName,
                        directoryPath = item.directoryPath,
                        directoryId = item.directoryId
                    )
                }
            )
        } catch (e: Exception) {
            // Exceptions are only printed, so a failure before loadDirectory also skips the load.
            e.printStackTrace()
        }
    }
}
