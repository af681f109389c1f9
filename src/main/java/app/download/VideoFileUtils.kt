/*
 * Provides helpers for video files on local disk through okio's system file system: deleting a
 * file, reading its size, saving an extracted thumbnail under a dated covers directory, and
 * streaming an HTTP response body into a file starting at a given offset. The methods share only
 * the file system handle, and writeResponseToFile reports progress to an optional listener after
 * each block it writes.
 */
package app.download

import hi.AppLogger
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.contentLength
import io.ktor.utils.io.readRemaining
import app.upload2.ChunkResultListener
import kotlinx.io.readByteArray
import okio.FileSystem
import okio.Path.Companion.toPath
import okio.buffer
import java.util.UUID

object VideoFileUtils {
    private val fileSystem = FileSystem.SYSTEM

    /**
     * Any exception is printed and turned into false rather than thrown to the caller.
     */
    fun deleteFile(path: String): Boolean {
        return try {
            val file = path.toPath(false)
            fileSystem.delete(file)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun fileSize(path: String): Long {
        val file = path.toPath(false)
        return if (fileSystem.exists(file)) {
            // Metadata without a size is reported as 0, the same as a missing file.
            fileSystem.metadata(file).size ?: 0L
        } else {
            0L
        }
    }

    fun saveVideoCover(filePath: String): String? {
        val bytes: ByteArray? = try {
            FileFactoryManager.fileService.extractThumbnail(filePath)
        } catch (e: Exception) {
            AppLogger.error("getVideoThumbnail", e)
            null
        }

        // The covers directory is created even when no thumbnail could be extracted.
        val today = todayDateDir()
        val coversDir = appDataDirectory()
            .resolve("covers")
            .also { ensureDirectory(it) }
            .resolve(today)
            .also { ensureDirectory(it) }

        val uuid = UUID.randomUUID().toString()
        // Dashes are stripped, so the name is 32 hex characters plus ".jpg".
        val targetPath = coversDir.resolve("${uuid.replace("-", "")}.jpg").toString()

        // If extraction failed, this returns null after creating the directories, without writing
        // a file.
        if (bytes == null) return null

        return try {
            val okioPath = targetPath.toPath(false)
            fileSystem.sink(okioPath, false).buffer().use { it.write(bytes) }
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
        val filePath = path.toPath(false)
        // The path must have a parent directory, or the non-null assertion throws.
        fileSystem.createDirectories(filePath.parent!!)

        AppLogger.verbose("writeToFile: starting at offset=$startOffset, path=$filePath")

        fileSystem.openReadWrite(filePath).use { handle ->
            // Writes start at the given offset so an interrupted download can resume.
            handle.sink(startOffset).buffer().use { okioSink ->
            val contentLength = response.contentLength() ?: 0L
            val ktorChannel = response.bodyAsChannel()
            var pos = startOffset

            while (!ktorChannel.isClosedForRead) {
                // Reads up to 8192 bytes per round, and pos stays an absolute file position:
                // resuming at 1000, one 8192-byte block reports onProgress(9192, contentLength).
                val pkt = ktorChannel.readRemaining(8192L)
                while (!pkt.exhausted()) {
                    val bytes = pkt.readByteArray()
                    okioSink.write(bytes)
                    pos += bytes.size
                    listener?.onProgress(pos, contentLength)
                }
            }
            okioSink.flush()
            }
        }
    }
}
