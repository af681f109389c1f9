/*
 * Forwards ktor upload progress for one chunk into the shared SpeedSample and chunk record. Each
 * callback stamps the current time, and a gap of over 15 seconds since the previous callback
 * aborts with a network-error UploadException. Crossing a tenth of the chunk length triggers the
 * task's stats refresh.
 */
package app.upload2

import app.data.model.SpeedSample
import app.entity.UploadChunkRecordEntityItem
import app.transfer.exception.UploadException
import com.cloud.sophon.android.models.enums.UploadErrorType
import hi.AppLogger
import io.ktor.client.content.ProgressListener
import kotlin.jvm.internal.Ref

class UploadProgressReporter(
    private val previousBytes: Ref.LongRef,
    private val progressState: SpeedSample,
    private val session: UploadChunkRecordEntityItem,
    private val uploader: UploadTask
) : ProgressListener {

    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
        // Saved before lastTime is overwritten below, so the stall check measures from the
        // previous callback's time.
        previousBytes.element = progressState.lastTime

        session.bytes_sent_total = bytesSentTotal
        val prevSent = progressState.bytesSent
        progressState.bytesSent = bytesSentTotal
        progressState.contentLength = contentLength ?: 0

        val now = System.currentTimeMillis()
        progressState.lastTime = now

        AppLogger.v("lastBytesSentTotal===${progressState.lastBytesSent}=====$bytesSentTotal")

        // Example: previous callback at 1,000 ms and now at 16,500 ms gives 15,500 and throws,
        // while a gap of exactly 15,000 ms passes.
        if (now - previousBytes.element > 15_000) {
            throw UploadException(
                errorType = UploadErrorType.NETWORK_ERROR,
                localId = uploader.uploadItem.rowId,
                message = "Upload stalled for too long"
            )
        }

        // Refresh the upload stats at every tenth of the chunk.
        val tenth = (session.chunk_content_length / 10).coerceAtLeast(1L)
        // Compares tenth indices, so a jump across several tenths still refreshes only once.
        if (bytesSentTotal / tenth != prevSent / tenth) {
            // A 1,000-byte chunk refreshes on passing 100, 200 and so on. A chunk under 10 bytes
            // refreshes every byte.
            uploader.updateUploadStats()
        }
    }
}
