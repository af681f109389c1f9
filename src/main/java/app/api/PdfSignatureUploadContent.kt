/*
 * Streams a signature image as a one-part multipart/form-data body, copying the source to Ktor's
 * channel in chunks between the boundary lines. The content type carries the same boundary that
 * writeTo writes. A second writeTo would find the source already closed.
 */
package app.api

import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writeFully
import io.ktor.utils.io.writeStringUtf8
import okio.Buffer
import okio.Path
import okio.Source

/**
 * The multipart body of a signature image upload: one file part named image, as MultipartFormContent writes
 * the feedback images. The source is read once and closed.
 */
class PdfSignatureUploadContent(
    private val boundary: String,
    private val filePath: String,
    private val fileData: Source?,
) : OutgoingContent.WriteChannelContent() {
    override val contentType: ContentType = ContentType.MultiPart.FormData.withParameter("boundary", boundary)

    override suspend fun writeTo(channel: ByteWriteChannel) {
        channel.writeStringUtf8("--$boundary\r\n")
        // The filename is the path's last segment, so "/x/sig.png" is sent as "sig.png".
        channel.writeStringUtf8("Content-Disposition: form-data; name=\"image\"; filename=\"${filePath.substringAfterLast(Path.DIRECTORY_SEPARATOR)}\"\r\n")
        channel.writeStringUtf8("Content-Type: ${ContentType.Application.OctetStream}\r\n\r\n")
        if (fileData != null) {
            val buffer = Buffer()
            try {
                // read gives -1 at the end of the source. readByteArray empties the buffer on each
                // round, so the buffer never holds more than one chunk.
                while (fileData.read(buffer, DEFAULT_BUFFER_SIZE.toLong()) != -1L) {
                    channel.writeFully(buffer.readByteArray())
                }
            } finally {
                fileData.close()
            }
        }
        // A null source leaves an empty part, and the closing delimiter still ends the body.
        channel.writeStringUtf8("\r\n--$boundary--\r\n")
        channel.flush()
    }
}
