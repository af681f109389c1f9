/*
 * Streams a multipart/form-data body: one octet-stream part per file source, all under field name
 * image, then text fields scene, content and email from the feedback request, then the closing
 * delimiter. The given boundary is both the Content-Type parameter and the separator between
 * parts. Each source is read to its end and closed while it is written.
 */
package app.api

import com.cloud.sophon.android.models.requests.UserFeedbackAddRequest
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writeFully
import io.ktor.utils.io.writeStringUtf8
import okio.Buffer
import okio.Path
import okio.Source

class MultipartFormContent(
    private val boundary: String,
    private val parts : List<Pair<String, Source>>,
    private val request: UserFeedbackAddRequest,
) : OutgoingContent.WriteChannelContent() {
    override val contentType: ContentType = ContentType.MultiPart.FormData.withParameter("boundary", boundary)
    override suspend fun writeTo(channel: ByteWriteChannel) {
        for (part in parts) {
            val (fileName, content) = part
            val boundaryEndTwoHyphens = "--$boundary\r\n"
            channel.writeStringUtf8(boundaryEndTwoHyphens)
            // Every file part uses field name image; the filename keeps only the text after the
            // last path separator, or is empty without one.
            val contentDisposition = "Content-Disposition: form-data; name=\"image\"; filename=\"${fileName.substringAfterLast(Path.DIRECTORY_SEPARATOR,"")}\"\r\n"
            channel.writeStringUtf8(contentDisposition)
            val contentTypeHeader = "Content-Type: ${ContentType.Application.OctetStream}\r\n\r\n"
            channel.writeStringUtf8(contentTypeHeader)

            val buffer = Buffer()
            try {
                // Reads up to DEFAULT_BUFFER_SIZE bytes per pass into the okio buffer, then drains
                // it fully into the channel so the buffer never grows; -1 marks the source's end.
                while (content.read(buffer, DEFAULT_BUFFER_SIZE.toLong()) != -1L) {
                    channel.writeFully(buffer.readByteArray())
                }
            } finally {
                // Closes the source even when reading or writing throws, so a failed upload does
                // not leave it open.
                content.close()
            }
            channel.writeStringUtf8("\r\n")
        }


        channel.writeStringUtf8("--$boundary\r\n")
        channel.writeStringUtf8("Content-Disposition: form-data; name=\"scene\"\r\n\r\n")
        channel.writeStringUtf8(request.feedbackType.scene.toString())
        channel.writeStringUtf8("\r\n")


        channel.writeStringUtf8("--$boundary\r\n")
        channel.writeStringUtf8("Content-Disposition: form-data; name=\"content\"\r\n\r\n")
        channel.writeStringUtf8(request.content)
        channel.writeStringUtf8("\r\n")


        channel.writeStringUtf8("--$boundary\r\n")
        channel.writeStringUtf8("Content-Disposition: form-data; name=\"email\"\r\n\r\n")
        channel.writeStringUtf8(request.email)
        channel.writeStringUtf8("\r\n")

        // The final delimiter ends with two hyphens, marking the end of the whole body.
        channel.writeStringUtf8("--$boundary--\r\n")
        channel.flush()
    }
}
