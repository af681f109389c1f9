/*
 * Shows or hides the share promotion dialog from the cached user's storage use and the main
 * directory list activity count, and sends the answer through the view model's handleIntent.
 */
package app.directory

import app.download.ActivityRecordManager
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.ActivityRecordType
import com.cloud.sophon.android.models.requests.ActivityRecordRequest

suspend fun DirectoryListViewModel.checkStorageUsed(userId: String) {
    try {
        val userDto = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)
        // A null DTO makes this line throw, and the catch below passes that to postError without
        // changing the dialog.
        val storageUsed = userDto?.storageUsed!!
        val hasStorageUsed = storageUsed > 0
        val request = ActivityRecordRequest(
            ActivityRecordType.MAIN_DIRECTORY_LIST,
            userId
        )
        val result = ActivityRecordManager.getActivityRecord(request)
        val dailyCount = result.count
        // The dialog shows only when both hold: storage 500 with count 2 gives true, while storage
        // 0 or count 3 gives false.
        val shouldShowDialog = hasStorageUsed && dailyCount == 2L
        handleIntent(SharePromoteDialogVisibleChange(shouldShowDialog))
    } catch (e: Exception) {
        postError(e.message.toString(), e)
    }
}
