package app.content.io

import okio.FileSystem
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.provider.OpenableColumns
import androidx.core.net.toUri
import app.network.UriFiles
import hi.AppLogger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.Path.Companion.toPath
import okio.Source
import okio.buffer
import okio.source

/** Utility class for file operations and checksums. */
class FileHelper(private val context: Context) {
    private val logger = AppLogger()

    /**
     * Returns JPEG bytes at quality 100 for one frame, or null if the source can't be opened, has
     * no frame, or throws. Exceptions are printed, not rethrown, and the retriever is released on
     * every path.
     */
    fun extractThumbnail(filePath: String): ByteArray? {
        val retriever = MediaMetadataRetriever()
        var thumb: ByteArray? = null
        try {
            if (filePath.startsWith("content://")) {
                val uri = filePath.toUri()
                retriever.setDataSource(context, uri)
            } else {
                retriever.setDataSource(filePath)
            }
            val durMs =
                retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull() ?: 0L
            // A duration above 10 ms takes the frame at 10 ms (10_000 µs). A shorter or unknown
            // duration, which is read as 0, uses 1 ms.
            val timeUs = if (durMs > 10) 10_000L else 1_000L // frame time in microseconds
            val frame =
                retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST)
            if (frame != null) {
                val stream = ByteArrayOutputStream()
                frame.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                thumb = stream.toByteArray()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        return thumb
    }

    /**
     * This takes its own Context argument rather than the class field. If the stream can't be
     * opened (null or FileNotFoundException), it returns a Source that yields zero bytes instead
     * of failing. The caller owns the returned Source and must close it.
     */
    suspend fun openUriSource(context: Context, filePath: String): Source {
        logger.v("readContentUriFileAsSource called with filePath=$filePath")
        val uri = filePath.toUri()

        // Open the InputStream on the I/O dispatcher
        val input: InputStream? =
            withContext(Dispatchers.IO) {
                try {
                    context.contentResolver.openInputStream(uri)
                } catch (_: FileNotFoundException) {
                    null
                }
            }

        if (input == null) {
            logger.v("Could not open InputStream for uri=$uri; returning empty Source")
            // An empty source lets callers read to end-of-stream without a null check.
            return ByteArrayInputStream(ByteArray(0)).source()
        }

        logger.v("Successfully opened InputStream for uri=$uri")
        return input.source().buffer()
    }

    /**
     * URIs are passed to openUriSource. Paths are opened through okio's system FileSystem without
     * normalization.
     */
    suspend fun openFileSource(
        filePath: String,
    ): Source {
        if (filePath.startsWith("content://")) {
            return openUriSource(context, filePath)
        }

        logger.v("readFileChunkAsSource called with filePath=$filePath")
        val path = filePath.toPath(false)
        logger.v("Resolved fsPath=$path")
        val fs = FileSystem.SYSTEM

        // A missing file throws IllegalArgumentException here rather than returning an empty
        // Source as the URI path does.
        require(fs.exists(path)) { "File at path $path does not exist." }

        logger.v("Confirmed file exists at $path")
        return fs.source(path)
    }

    /**
     * Returns a lowercase hex SHA-256 string, or "" for paths containing ".thumbnails", unresolved
     * or missing files, and empty files.
     */
    fun computeChecksum(filePath: String): String {
        if (filePath.contains(".thumbnails")) {
            logger.v("Skipping checksum calculation for thumbnail file: $filePath")
            return ""
        }
        val file =
            if (filePath.startsWith("content://")) {
                val uri = filePath.toUri()
                UriFiles.getFileFromUri(context, uri)
            } else {
                File(filePath).takeIf { it.exists() }
            }

        if (file == null) return ""
        val fileSize = file.length()

        // The size becomes 16 zero-padded ASCII digits, so 5 bytes hashes as "0000000000000005".
        // This ties the checksum to the file length.
        val fs = fileSize.toString().padStart(16, '0')
        val fileSizeInt64 = fs.encodeToByteArray()
        val digest = MessageDigest.getInstance("SHA-256")

        when {
            fileSize <= 0 -> return ""
            // Files up to 12 MiB are hashed in full in 2 MiB reads. The size bytes are fed before
            // each chunk, so a 5 MiB file mixes them in three times.
            fileSize <= 12 * 1024 * 1024 -> { // <= 12M
                FileInputStream(file).use { input ->
                    val buf = ByteArray(2 * 1024 * 1024)
                    var n: Int
                    while (input.read(buf).also { n = it } != -1) {
                        digest.update(fileSizeInt64)
                        digest.update(buf, 0, n)
                    }
                }
            }

            else -> {
                val sampleNum =
                    when {
                        // For example, 500 MiB takes 5 samples, 5 GiB takes 10, and anything
                        // larger takes 15. The list always ends up holding exactly sampleNum
                        // positions.
                        fileSize <= 1024 * 1024 * 1024 -> 5 // (12M, 1G]
                        fileSize <= 10L * 1024 * 1024 * 1024 -> 10 // (1G,10G]
                        else -> 15 // > 10G
                    }

                val positions = mutableListOf<Long>()
                // First position must be 0
                positions.add(0)

                // This branch applies when sampleNum - 2 is odd, that is for 5 and 15. For 5
                // samples: remainingSamples = 1 and firstInterval = 25, giving positions 0, 25%,
                // 50%, 75%, 100%. For 15 samples, six positions fall evenly in each half around
                // the midpoint.
                if ((sampleNum - 2) % 2 == 1) {
                    // Single middle position
                    positions.add(fileSize / 2)

                    val remainingSamples = (sampleNum - 2) / 2
                    val firstInterval = 50.0 / (remainingSamples + 1)

                    // 0-50% interval positions
                    for (i in 0 until remainingSamples) {
                        positions.add(((i + 1) * firstInterval * fileSize / 100).toLong())
                    }

                    // 50-100% interval positions
                    for (i in 0 until remainingSamples) {
                        positions.add((((i + 1) * firstInterval + 50) * fileSize / 100).toLong())
                    }
                } else {
                    // Calculate interval for even number of samples
                    val interval = 100.0 / (sampleNum - 1)

                    // Generate positions at each interval
                    for (i in 1 until sampleNum - 1) {
                        positions.add((i * interval * fileSize / 100).toLong())
                    }
                }

                // Last position must be fileSize
                positions.add(fileSize)

                // Sort positions
                positions.sort()

                println("sample_positions: $positions")

                RandomAccessFile(file, "r").use { raf ->
                    val chunkSize = 2 * 1024 * 1024 // 2M
                    println("file_size: ${fileSize / 1024 / 1024} M")

                    // In sampled mode the size bytes are hashed only once, before all the chunks.
                    digest.update(fileSizeInt64)

                    positions.forEach { pos ->
                        val buf = ByteArray(chunkSize)
                        when (pos) {
                            0L -> {
                                raf.seek(pos)
                                raf.read(buf)
                                println("first_pos: $pos")
                            }
                            fileSize -> {
                                // The last sample covers the final 2 MiB. Every file here is
                                // larger than 12 MiB, so the seek offset is never negative.
                                raf.seek(fileSize - chunkSize)
                                raf.read(buf)
                                println("end_pos: ${fileSize - chunkSize}")
                            }
                            else -> {
                                // Inner samples start 1 MiB before the position, so the 2 MiB read
                                // is centred on it.
                                val start = pos - 1024 * 1024
                                raf.seek(start)
                                raf.read(buf)
                                println("mid_pos: $start")
                            }
                        }
                        digest.update(buf)
                    }
                }
            }
        }

        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /** Copy file content using streams. Works for both file:// and content://. */
    fun copyFile(sourcePath: String, targetPath: String): Boolean {
        val targetFile = File(targetPath)
        // An existing target is deleted first. If it can't be deleted, the copy is abandoned with
        // false.
        if (targetFile.exists() && !targetFile.delete()) return false

        val input =
            try {
                (if (sourcePath.startsWith("content://")) {
                    val uri = sourcePath.toUri()
                    context.contentResolver.openInputStream(uri)
                } else {
                    FileInputStream(sourcePath)
                }) ?: return false
            } catch (_: FileNotFoundException) {
                return false
            }

        val output: OutputStream =
            try {
                FileOutputStream(targetFile)
            } catch (_: IOException) {
                // The input is already open here, so it must be closed before bailing out.
                input.close()
                return false
            }

        // The input is copied in 8 KB blocks. Any IOException during the copy returns false, and
        // both streams are closed with their close errors swallowed.
        return try {
            val buf = ByteArray(8 * 1024) // 8KB
            var n: Int
            while (input.read(buf).also { n = it } != -1) {
                output.write(buf, 0, n)
            }
            output.flush()
            true
        } catch (_: IOException) {
            false
        } finally {
            try {
                input.close()
            } catch (_: IOException) {}
            try {
                output.close()
            } catch (_: IOException) {}
        }
    }

    /**
     * For URIs this queries the provider's DISPLAY_NAME and falls back to "unknown" when the query
     * returns null or has no rows. For paths it returns the last segment.
     */
    fun getFileName(filePath: String): String {
        return if (filePath.startsWith("content://")) {
            val uri = filePath.toUri()
            val projection = arrayOf(OpenableColumns.DISPLAY_NAME)
            context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                } else "unknown"
            } ?: "unknown"
        } else {
            File(filePath).name
        }
    }

    /**
     * For URIs the size is found by reading the whole stream and counting bytes, so the cost grows
     * with the content length. A null stream gives 0.
     */
    fun getFileSize(filePath: String): Long {
        return if (filePath.startsWith("content://")) {
            val uri = filePath.toUri()
            val input: InputStream = context.contentResolver.openInputStream(uri) ?: return 0
            var size: Long = 0
            input.use { stream ->
                val buf = ByteArray(8 * 1024)
                var n: Int
                while (stream.read(buf).also { n = it } != -1) {
                    size += n.toLong()
                }
            }
            size
        } else {
            // File.length() returns 0 for a missing path rather than throwing.
            File(filePath).length()
        }
    }
}
