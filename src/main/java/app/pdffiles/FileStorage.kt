package app.pdffiles

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import app.log.TAG
import app.log.logError
import app.log.logVerbose
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

/**
 * Path helpers and bitmap writers for files kept under the app's "sophon" folder.
 */
object FileStorage {
    /**
     * A second handle to this object.
     */
    val altInstance: FileStorage get() = this
    /**
     * Both contexts must be assigned before any helper here runs, because reading an unassigned
     * lateinit property throws; the PDF path helper and the external and frag savers read
     * storageContext, the rest read appContext.
     */
    lateinit var storageContext: Context
    lateinit var appContext: Context
    /**
     * Returns the path of "[name].pdf" in the create_pdf folder, creating the folder if needed.
     */
    @JvmStatic
    fun getPdfFilePath(name: String): String {
        val targetDir = File(storageContext.filesDir, "sophon" + File.separator + "create_pdf")
        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }
        // With name "report" this gives <filesDir>/sophon/create_pdf/report.pdf; the path is
        // returned whether or not the folder could be created.
        val outputFile = File(targetDir, "$name.pdf")

        return outputFile.absolutePath
    }

    /**
     * Same as [getPdfFilePath], but resolved against [appContext].
     */
    @JvmStatic
    fun getPdfFilePathBackup(name: String): String {
        val targetDir = File(appContext.filesDir, "sophon" + File.separator + "create_pdf")
        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }
        val outputFile = File(targetDir, "$name.pdf")

        return outputFile.absolutePath
    }

    /**
     * Returns the path for a new, randomly named PNG in the create_pdf folder.
     */
    @JvmStatic
    fun newPngFilePath(): String {
        // The UUID without hyphens is 32 hex characters, so every call gives a different file
        // name.
        val uuid = UUID.randomUUID().toString().replace("-", "")
        val targetDir = File(appContext.filesDir, "sophon" + File.separator + "create_pdf")

        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }
        val outputFile = File(targetDir, "$uuid.png")
        return outputFile.absolutePath
    }

    /**
     * Creates a new, randomly named folder under sophon/cache/pdf_to_images and returns its path.
     */
    @JvmStatic
    fun newPdfImagesDirPath():String {
        val cacheDir = appContext.filesDir
        val separator = File.separator
        val pathSuffix = "sophon${separator}cache${separator}pdf_to_images${separator}"
        // Each call creates a new folder with a random 32-character name, so two calls never share
        // a folder.
        val cacheDirStr = File(cacheDir,pathSuffix+UUID.randomUUID().toString().replace("-", ""))

        if (!cacheDirStr.exists()) {
            cacheDirStr.mkdirs()
        }

        return cacheDirStr.absolutePath
    }

    /**
     * Recursively deletes everything inside [folderName], keeping the folder itself.
     */
    @JvmStatic
    fun deleteFolderContents(folderName: String) {
        val folder = File(folderName)
        if (!folder.exists() || !folder.isDirectory) {
            return
        }

        // listFiles returns null on an I/O error, in which case nothing is deleted.
        val files = folder.listFiles() ?: return
        for (file in files) {
            try {
                if (file.isFile) {
                    file.delete()
                } else if (file.isDirectory) {
                    // The subfolder is emptied first because File.delete fails on a folder that
                    // still has entries.
                    deleteFolderContents(file.absolutePath)
                    file.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Saves [bitmap] as a PNG named [fileName] in the external files folder.
     */
    @JvmStatic
    fun saveBitmapToExternalPng(fileName: String, bitmap: Bitmap?) {
        bitmap ?: return
        val directory = storageContext.getExternalFilesDir(null)
        val file = File(directory, fileName)
        if (!file.exists()) {
            // createNewFile sits outside the try, so an IOException here reaches the caller
            // instead of being printed.
            file.createNewFile()
        }
        try {
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                file.absolutePath
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Saves [bitmap] as a PNG at [filePath] and returns whether it succeeded.
     */
    @JvmStatic
    fun saveBitmapToPath(filePath: String, bitmap: Bitmap?): Boolean {
        bitmap ?: return false
        return try {
            val file = File(filePath)
            // The result of mkdirs is not checked; a parent that still doesn't exist makes
            // FileOutputStream throw, which the catch turns into false.
            file.parentFile?.mkdirs() // Create directories if they don't exist

            FileOutputStream(file).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream) // Save as PNG
                stream.flush()
            }
            true // Success
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("BitmapUtils", "Failed to save bitmap: ${e.message}")
            false // Failure
        }
    }

    /**
     * Returns the paths of the PNG files directly inside [folderName].
     */
    fun listPngFilePaths(folderName: String): List<String> {
        val folder = File(folderName)
        if(!folder.exists() || !folder.isDirectory){
            TAG.logVerbose("getAllPngFilePathsInFolder: file.exists: ${folder.exists()}, file.isDirectory: ${folder.isDirectory}, folderName: $folderName")
            return emptyList()
        }
        // Only direct children are listed, in no guaranteed order; a null from listFiles becomes
        // an empty list.
        return folder.listFiles(PngFileFilter())?.map { it.absolutePath } ?: emptyList()
    }

    /**
     * Converts a Bitmap to a file and returns its file path.
     *
     * @param bitmap The Bitmap to be converted to a file.
     * @return The file path of the converted image.
     */
    fun saveBitmapToFragFile(bitmap: Bitmap?, fragDirName: String, fileName: String): String? {
        bitmap ?: return null
        return try {
            // The final layout is filesDir/sophon/fragPdf/<fragDirName>/<fileName>.
            val pdfBaseDir = File(storageContext.filesDir, "sophon")

            if (!pdfBaseDir.exists()) {
                pdfBaseDir.mkdirs()
            }

            val pdfDirs = File(pdfBaseDir, "fragPdf")

            if (!pdfDirs.exists()) {
                pdfDirs.mkdirs()
            }

            val pdfDir = File(pdfDirs, fragDirName)

            if (!pdfDir.exists()) {
                pdfDir.mkdirs()
            }

            val file = File(pdfDir, fileName)

            if(!file.exists()) {
                file.createNewFile()
            }

            // FileOutputStream truncates the file, so an existing fileName is overwritten.
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                TAG.logVerbose("saveBitmapToFragFile filepath: ${file.absolutePath}")

                file.absolutePath // Return the file path.
            }
        } catch (e: IOException) {
            e.printStackTrace()
            TAG.logError(message = "saveBitmapToFragFile Fail") // Log the error
            null
        }
    }

    /**
     * Updates an existing PNG file at the provided path with the given bitmap.
     *
     * @param filePath The full path of the existing PNG file to update.
     * @param bitmap The Bitmap to write into the file.
     * @return The path of the updated file, or null on failure.
     */
    fun updateBitmapToFragFile(filePath: String, bitmap: Bitmap?): String? {
        bitmap ?: return null
        var tempFile: File? = null
        return try {
            val targetFile = File(filePath)
            // The bitmap is written to "<name>.tmp" in the same folder first, so a failed
            // compression leaves the existing file untouched.
            tempFile = File(targetFile.parent, targetFile.name + ".tmp")
            // Write to temporary file
            FileOutputStream(tempFile).use { out ->
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw IOException("Failed to compress and write bitmap.")
                }
            }
            // If the target file exists, delete it
            if (targetFile.exists() && !targetFile.delete()) {
                throw IOException("Failed to delete existing file: ${targetFile.absolutePath}")
            }
            // Rename temp file to target file
            if (!tempFile.renameTo(targetFile)) {
                throw IOException("Failed to rename temp file to: ${targetFile.absolutePath}")
            }

            TAG.logVerbose("updateBitmapToFragFile filepath: ${targetFile.absolutePath}")
            targetFile.absolutePath // Return the file path.
        } catch (e: IOException) {
            e.printStackTrace()
            TAG.logError(message = "updateBitmapToFragFile Fail: ", error = e.message)
            null
        }
    }
}
