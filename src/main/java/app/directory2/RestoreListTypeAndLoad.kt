/*
 * Restores the saved list-or-grid mode into the state, then loads the directory listing in
 * viewModelScope. If no user is logged in, it sets NOT_LOGGED_IN and does not load. The coroutine
 * sets the loading flag and maps a successful response into view items. It passes failures to
 * postResult or postError and clears isLoading on every path.
 */
package app.directory2

import com.cloud.sophon.android.models.results.dto.DirectoryListDto
import androidx.lifecycle.viewModelScope
import app.download.DirectoryRepository
import app.download.SettingsStorage
import app.download.SettingsCache
import app.download.UserRepository
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

fun DirectoryViewModel.restoreListTypeAndLoad() {
    try {
        val settingsCache = SettingsStorage.getSettingsCache()
        // The key ends with the current user id, so each user keeps a separate display mode.
        val cacheKey = "key_directory_list_type_" + SettingsCache.getCurrentUserId()
        val typeStr = settingsCache.getValue(cacheKey, MainDirectoryListType.LIST.type)
        val restoredType = MainDirectoryListType.fromType(typeStr)
        uiState.value = uiState.value.copy(mainDirectoryListType = restoredType)

        // The list type is already applied at this point, so a logged-out user still sees their
        // saved mode.
        val currentUser = UserRepository.currentUser ?: run {
            uiState.value = uiState.value.copy(errorType = ScreenErrorType.NOT_LOGGED_IN)
            return
        }

        viewModelScope.launch {
            uiState.value = uiState.value.copy(isLoading = true, errorType = ScreenErrorType.NONE)
            try {
                val response = DirectoryRepository.listDirectory(
                    null,
                    null
                )
                if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                    (response.data as DirectoryListDto?)?.let { dto ->
                        val items = dto.list.map { DirectoryListViewItem.fromDirectoryItemDto(it) }
                        uiState.value = uiState.value.copy(
                            isLoading = false,
                            errorType = if (items.isEmpty()) ScreenErrorType.DIRECTORY_EMPTY_LIST else ScreenErrorType.NONE,
                            directoryItems = items

                        )
                    }
                } else {
                    postResult(response)
                }
            } catch (ex: CancellationException) {
                // Rethrown so that coroutine cancellation propagates instead of being reported as
                // LOAD_FAILED.
                throw ex
            } catch (ex: Exception) {
                ex.printStackTrace()
                postError("Verification Send", ex)
                uiState.value = uiState.value.copy(
                    errorType = ScreenErrorType.LOAD_FAILED
                )
            } finally {
                // Runs on success, failure and cancellation, so the loading state cannot stay on.
                uiState.value = uiState.value.copy(isLoading = false)
            }
        }
    } catch (ex: Exception) {
        // Catches only failures in the synchronous setup above, because exceptions inside the
        // launched coroutine are handled in that coroutine.
        ex.printStackTrace()
    }
}
