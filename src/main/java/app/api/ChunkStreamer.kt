/*
 * Copies a byte range from an okio Source into a Ktor write channel and reports cumulative
 * progress after each write. It implements a suspend function of CoroutineScope, so it can be
 * passed wherever such a lambda is expected. invoke only delegates to run, which is responsible
 * for closing both the buffered source and the channel.
 */
package app.api

import hi.AppLogger
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.close
import io.ktor.utils.io.writeFully
import kotlinx.coroutines.CoroutineScope
import okio.Source
import okio.buffer
import app.upload2.UploadProgressReporter

class ChunkStreamer(
    private val source: Source,
    private val offset: Long,
    private val length: Long,
    private val uploader: CloudApiClient,
    private val sessionId: String,
    private val chunkIndex: Long,
    private val channel: ByteWriteChannel,
    private val listener: UploadProgressReporter,
    private val totalSize: Long,
    private val target: String
) : suspend (CoroutineScope) -> Unit {
    /** Streams the chunk: how SessionChunkContent runs this on the IO dispatcher. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    @Throws(Throwable::class)
    suspend fun run() {
        val inputStream = source.buffer() // Buffered reader over the chunk source
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var totalRead = 0L
        // This is the count of bytes still to copy. With offset 100 and length 500, the first 100
        // bytes are skipped and at most 400 are read.
        var remaining = length - offset

        try {
            if (offset > 0) {
                inputStream.skip(offset)
            }

            while (remaining > 0) {
                // Each read is capped at the smaller of the buffer size and the bytes left, so the
                // last read stays inside the range. toInt is exact because the result never
                // exceeds the buffer size.
                val toRead = minOf(buffer.size.toLong(), remaining).toInt()
                val read = inputStream.read(buffer, 0, toRead)

                // If the source is short, the loop ends early instead of failing, and totalRead
                // stays below the requested range.
                if (read == -1) {
                    AppLogger.log("Reached EOF for sessionId=$sessionId, chunkIndex=$chunkIndex")
                    break
                }

                channel.writeFully(buffer, 0, read)
                totalRead += read
                remaining -= read
                // Progress is reported only after the bytes have reached the channel.
                listener.onProgress(totalRead, totalSize)
            }
        } catch (e: Throwable) {
            AppLogger.logError("Error while streaming data to ${target}", e)
            channel.close(e)
            throw e
        } finally {
            // This runs on both success and failure.
            inputStream.close()
            // Once the data is fully written to the channel, we need to flush and close it
            channel.flushAndClose()

            AppLogger.log("Flushed and closed the output channel for sessionId=$sessionId, chunkIndex=$chunkIndex")
        }
    }
}
