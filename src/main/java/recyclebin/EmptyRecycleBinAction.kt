/*
 * Clears the recycle bin through the repository while showing a loading state. On success it shows
 * a message and reloads the list; otherwise it posts the failed result or the exception.
 */
package recyclebin

import app.download.RecycleBinRepository
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.ResponseCode

/**
 * 清空回收箱操作
 */
suspend fun RecycleBinViewModel.EmptyRecycleBinAction() {
    setUiState { copy(isLoading = true) }
    try {
        // This action always sends an empty item list as its clear request.
        val result = RecycleBinRepository.deleteRecycleBinItems(emptyList())
        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            showMessage(R.string.recycle_bin_delete_success)
            loadItems()
        } else {
            postResult(result)
        }
    } catch (e: Exception) {
        postError(e.message ?: "", e)
    } finally {
        // Runs after success, failure or exception, so isLoading is always reset.
        setUiState { copy(isLoading = false) }
    }
}
