/*
 * Saves one activity record of type UPLOAD_DOWNLOAD_COUNT holding the given content; any exception
 * from building or saving it goes to the view model's postError instead of reaching the caller.
 */
package app.webview

import app.download.ActivityRecordManager
import com.cloud.sophon.android.models.enums.ActivityRecordType
import com.cloud.sophon.android.models.requests.ActivityRecordRequest

class ActivityRecordUploader(private val content: String, private val model: MessageViewModel) {
    suspend fun upload() {
        try {
            val request = ActivityRecordRequest(
                ActivityRecordType.UPLOAD_DOWNLOAD_COUNT,
                content
            )
            ActivityRecordManager.saveActivityRecord(request)
        } catch (e: Exception) {
            model.postError(e.message.toString(), e)
        }
    }
}
