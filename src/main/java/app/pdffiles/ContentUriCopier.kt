package app.pdffiles

import android.net.Uri
import java.io.File

/**
 * Copies a content:// source into the app's image cache; other strings pass through unchanged.
 */
class ContentUriCopier(private val sourceUri: String) {

    /**
     * Returns the path of the local copy, or [sourceUri] when it is not a content URI or copying fails.
     */
    fun copyIfContentUri(): String {
        if (!sourceUri.startsWith("content://")) {
            return sourceUri
        }

        return try {
            val uri = Uri.parse(sourceUri)
            val outputDir = File(
                FileStorage.appContext.filesDir,
                "sophon${File.separator}cache${File.separator}pdf_images"
            )
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }

            // lastPathSegment can be null. Then the name is empty and the extension falls back to
            // png, as it does for "scan."; "photo.jpg" keeps jpg.
            val fileName = uri.lastPathSegment ?: ""
            val dotIndex = fileName.lastIndexOf('.')
            // Falls back to png when there is no dot or nothing follows the last one
            val extension = if (dotIndex != -1 && dotIndex < fileName.length - 1) fileName.substring(dotIndex + 1) else "png"
            // A random name means repeated copies of the same URI never overwrite each other.
            val file = File(outputDir, "${java.util.UUID.randomUUID().toString().replace("-", "")}.$extension")

            // openInputStream may return null, in which case nothing is copied and the path of an
            // empty file is still returned.
            val inputStream = FileStorage.appContext.contentResolver.openInputStream(uri)
            inputStream.use { input ->
                java.io.FileOutputStream(file).use { outputStream ->
                    input?.copyTo(outputStream)
                }
            }

            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            sourceUri // fallback to original on error
        }
    }
}
