/*
 * Reads the current user's saved directory layout and stores it in the receive-share state. It
 * then requests the share list for the state's directory, share and source type.
 */
package app.ixlaria

import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.models.requests.dto.ReceiveShareListRequestDto
import app.download.SettingsCache
import app.download.SettingsStorage

internal class LoadDirectoryListTypeLambda(private val viewModel: ReceiveShareViewModel) {
    operator fun invoke() {
        try {
            val storage = SettingsStorage.getSettingsCache()
            val userId = SettingsCache.getCurrentUserId()
            // The key includes the user id, so each account keeps its own layout choice.
            val key = "key_directory_list_type_$userId"
            // An in-memory cache entry wins. On a miss, the persisted setting is read, defaulting
            // to LIST, and cached for later calls.
            val saved = storage.cache[key]
                ?: storage.settings.getString(key, MainDirectoryListType.LIST.type).also {
                    storage.cache[key] = it
                }
            val directoryListType = MainDirectoryListType.Companion.fromType(saved as String)
            viewModel.mutableState.value =
                viewModel.mutableState.value.copy(mainDirectoryListType = directoryListType)
            // The request's ids are read from the state just updated.
            viewModel.loadShareList(
                requestDto = ReceiveShareListRequestDto(
                    viewModel.mutableState.value.directoryId,
                    viewModel.mutableState.value.shareId,
                    viewModel.mutableState.value.fromType
                )
            )
        } catch (e: Exception) {
            // Failures are only logged, and steps after the failing one are skipped.
            e.printStackTrace()
        }
    }
}
