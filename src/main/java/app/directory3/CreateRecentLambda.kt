/*
 * Sends a create-recent request for the file id of one preview item, catching any exception.
 */
package app.directory3

import app.download.RecentRequestHandler
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.models.requests.dto.RecentCreateRequestDto

class CreateRecentLambda(private val item: PreviewListItem) {

    suspend operator fun invoke() {
        try {
            val dto = RecentCreateRequestDto(fileId = item.fileId)
            RecentRequestHandler.create(dto)
        } catch (e: Exception) {
            // A failure only prints a stack trace, so the caller never learns that the request
            // failed.
            e.printStackTrace()
        }
    }
}
