/*
 * Writes an HTTP response into the file at sessionUrl, resuming from the shared sentBytes count
 * unless the reply forces a restart.
 */
package app.api

import kotlin.jvm.internal.Ref
import app.download.VideoFileUtils
import app.upload2.ChunkResultListener

class ResponseProgressCoroutine(
    private val sentBytes: Ref.LongRef,
    private val sessionUrl: String,
    private val listener: ChunkResultListener?
    ) {
    suspend operator fun invoke(response: io.ktor.client.statement.HttpResponse) {
        // A 200 OK reply with a nonzero resume point deletes the partial file and resets the
        // shared count to zero, so writing starts fresh.
        if (sentBytes.element > 0 && response.status == io.ktor.http.HttpStatusCode.OK) {
            VideoFileUtils.deleteFile(sessionUrl)
            sentBytes.element = 0L
        }

        VideoFileUtils.writeResponseToFile(
            response,
            sessionUrl,
            sentBytes.element,
            listener
        )
    }
}
