/*
 * Downloads a server-relative file into a local path, resuming from whatever the local file
 * already holds, and streams the response body to disk in chunks. run sends a GET request, adding
 * a Range header when local bytes exist, then appends each read to the file and reports total and
 * stored bytes to the listener. It returns true once the body stream closes and false when any
 * exception is thrown.
 */
package app.api

import app.config.ApiHosts
import app.logging.AppLogger
import app.upload2.ProgressSink
import app.download.VideoFileUtils
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readAvailable

class DownloadSessionLambda(
    private val label: String,
    private val localPath: String,
    private val owner: CloudApiClient,
    private val listener: ProgressSink
) {
    suspend fun run(): Boolean {
        return try {

            val fileName = label

            // The label is appended to the base URL as is, with no separator inserted, so it must
            // carry any leading path segment it needs.
            val urlPath = "${ApiHosts.baseUrl}$fileName"

            // Starts as the local length and grows with every written chunk, so it always tracks
            // the bytes stored in the file.
            var totalSizeFromFile = VideoFileUtils.fileSize(localPath)

            AppLogger.v("fileDownloadSession 111 FileManager.length $totalSizeFromFile")

            owner.httpClient.prepareRequest {

                this.url(urlPath)
                this.contentType(ContentType.Application.Json)
                // Resume from the length already stored locally
                if (totalSizeFromFile > 0) {
                    this.header(HttpHeaders.Range, "bytes=$totalSizeFromFile-")
                }
                this.header(HttpHeaders.Referrer, ApiHosts.baseUrl)
                this.method = HttpMethod.Get

            }.execute {

                val channel = it.body<ByteReadChannel>()
                // Falls back to -1 when Content-Length is absent or not numeric; on a ranged
                // response the bytes already stored locally are added to it.
                val totalSize = it.headers["Content-Length"]?.toLongOrNull()
                    ?.let { length -> length + totalSizeFromFile } ?: -1L
                var bytesRead = 0L
                val buffer = ByteArray(1024 * 64)
                var lastReadCount = -1

                VideoFileUtils.verifyPath(
                    localPath, append = true, exclusive = false, useSecGap = false
                )

                // First report happens before any read; resuming a 1000-byte file with
                // Content-Length 500 reports (1500, 1000).
                listener.onProgress(totalSize, totalSizeFromFile)

                // A read that returns zero bytes just loops again; only closing the channel ends
                // the loop.
                while (!channel.isClosedForRead) {
                    val readCount = channel.readAvailable(buffer)
                    if (readCount > 0) {
                        // Only the first readCount bytes are copied, so leftovers from an earlier,
                        // larger read are never written.
                        VideoFileUtils.writeChunk(
                            localPath, buffer.copyOf(readCount), 0L, readCount, append = true
                        )
                        lastReadCount = readCount
                        bytesRead += lastReadCount.toLong()
                        totalSizeFromFile += lastReadCount.toLong()

                        listener.onProgress(totalSize, totalSizeFromFile)
                    }
                }
            }
            true

        } catch (exception: Exception) {
            // Bytes appended before the failure are not removed here.
            AppLogger.error("fileDownloadSession", exception)
            false
        }
    }
}
