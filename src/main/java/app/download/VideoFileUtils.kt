package app.download

import hi.AppLogger
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.contentLength
import io.ktor.utils.io.readRemaining
import app.upload2.ChunkResultListener
import java.util.UUID

object VideoFileUtils {
    private val fileSystem = on.s_2.b

    fun deleteFile(path: String): Boolean {
        return try {
            val file = on.n0_2.b.get(path, false)
            fileSystem.d(file)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun fileSize(path: String): Long {
        val file = on.n0_2.b.get(path, false)
        // A missing file, or one whose size is unknown, reports 0.
        return if (fileSystem.e(file)) {
            (fileSystem.g(file).e as Long?) ?: 0L
        } else {
            0L
        }
    }

    fun saveVideoCover(filePath: String): String? {
        val bytes: ByteArray? = try {
            FileServices.fileService().getVideoThumbnail(filePath)
        } catch (e: Exception) {
            AppLogger.error("getVideoThumbnail", e)
            null
        }

        // The covers directory is created even when no thumbnail could be extracted.
        val today = FilePaths.todayDateString()
        val coversDir = FilePaths.appDataDirectory()
            .resolve("covers")
            .also { FilePaths.ensureDirectory(it) }
            .resolve(today)
            .also { FilePaths.ensureDirectory(it) }

        val uuid = UUID.randomUUID().toString()
        // The file name is the UUID's 32 hex digits without hyphens plus .jpg, inside
        // covers/<today>.
        val targetPath = coversDir.resolve("${uuid.replace("-", "")}.jpg").a.m()

        if (bytes == null) return null

        return try {
            val okioPath = on.n0_2.b.get(targetPath, false)
            on.g0_2.b(fileSystem.j(okioPath, false)).use { it.write(bytes) }
            targetPath
        } catch (e: Exception) {
            AppLogger.error("saveVideoCover", e)
            null
        }
    }

    suspend fun writeResponseToFile(
        response: HttpResponse,
        path: String,
        startOffset: Long,
        listener: ChunkResultListener?
    ) {
        val filePath = on.n0_2.b.get(path, false)
        // A path with no parent throws here. Otherwise the parent directory is created before the
        // file is opened.
        fileSystem.a(filePath.parent()!!)

        AppLogger.verbose("writeToFile: starting at offset=$startOffset, path=$filePath")

        fileSystem.n(filePath).use { handle ->
            // Writes start at the given offset so an interrupted download can resume.
            val okioSink = on.g0_2.b(handle.t0(startOffset))
            val contentLength = response.contentLength() ?: 0L
            val ktorChannel = response.bodyAsChannel()
            var pos = startOffset

            while (!ktorChannel.isClosedForRead) {
                // Each read takes at most 8192 bytes, and the inner loop drains that packet before
                // the channel is checked again.
                val pkt = ktorChannel.readRemaining(8192L)
                while (!pkt.W()) {
                    val bytes = pm.o_2.c(pkt, -1)
                    okioSink.write(bytes)
                    // pos starts at startOffset, so progress reports the absolute position in the
                    // file, while contentLength is 0 when the response carries no length.
                    pos += bytes.size
                    listener?.onProgress(pos, contentLength)
                }
            }
            okioSink.flush()
        }
    }
}
