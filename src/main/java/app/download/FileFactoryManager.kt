/*
 * Copies files into app-owned locations and turns file-service failures into FileFactoryException.
 * Both copy methods take the name from getFileName, build a target path (a dated cache folder or a
 * signature path), copy through the shared file service, and return the target path on success or
 * null otherwise. getFileName and readFileChunk have no fallback: any service exception is
 * rethrown, wrapped with an exception type and an offset. The file service is created on first use
 * and then reused by every method.
 */
package app.download

import app.api.LazyServices
import app.content.io.FileHelper
import app.transfer.exception.FileFactoryException
import cloudsync.logging.RequestLogger
import com.cloud.sophon.android.models.enums.FileFactoryExceptionType
import okio.Source
import eo.DocumentScannerLauncher

object FileFactoryManager {
    /**
     * Created on the first read of fileService. Kotlin's default lazy is synchronized, so
     * concurrent first calls still get one instance.
     */
    private val fileServiceLazy = lazy { LazyServices.getFileHelperService() }
    
    val fileService: FileHelper by fileServiceLazy

    /**
     * 增加解析后的缓存文件
     */
    @Throws(FileFactoryException::class)
    fun copyCacheFile(sourcePath: String): String? {
        RequestLogger.info("FileFactoryManager copyCacheFile sourcePath = $sourcePath")

        // This runs outside the try, so a bad source path throws FileFactoryException to the
        // caller instead of yielding null.
        val fileName = getFileName(sourcePath)
        val fileSystem = app.download.fileSystem
        val dateStr = todayDateDir()
        val cacheRoot = appDataDirectory().resolve("cache")
        // The root is ensured before the dated folder inside it. The final path is cache, then the
        // folder from todayDateDir, then the name after safeFileName.
        ensureDirectory(cacheRoot)
        val targetDir = cacheRoot.resolve(dateStr)
        ensureDirectory(targetDir)
        val targetPath = targetDir.resolve(DocumentScannerLauncher.safeFileName(fileName)).toString()

        RequestLogger.info("FileFactoryManager copyCacheFile targetPath = $targetPath")

        try {
            // 使用 fileService 迁移文件
            var success = false
            try {
                // A thrown copy error is logged and treated like a false result, so failure shows
                // up as a null return.
                success = fileService.copyFile(sourcePath, targetPath)
            } catch (e: Exception) {
                RequestLogger.error("getVideoThumbnail", e)
                success = false
            }

            RequestLogger.info("FileFactoryManager copyCacheFile success = $success")
            return if (success) targetPath else null
        } catch (e: Exception) {
            RequestLogger.error("FileFactoryManager copyCacheFile error", e)
        }

        return null
    }

    /*
    增加签名的文件
     */
    @Throws(FileFactoryException::class)
    fun copyPdfSignaturesFile(sourcePath: String): String? {
        RequestLogger.info("FileFactoryManager CopyFile sourcePath = $sourcePath")

        val fileName = getFileName(sourcePath)
        // Unlike copyCacheFile, no directory is ensured and the name does not go through
        // safeFileName; the whole target comes from pdfSignaturePath.
        val targetPath = pdfSignaturePath(fileName)

        RequestLogger.info("FileFactoryManager copyPdfSignaturesFile targetPath = $targetPath")

        try {
            // 使用 fileService 迁移文件
            var success = false
            try {
                success = fileService.copyFile(sourcePath, targetPath)
            } catch (e: Exception) {
                RequestLogger.error("getVideoThumbnail", e)
                success = false
            }

            RequestLogger.info("FileFactoryManager copyPdfSignaturesFile success = $success")
            return if (success) targetPath else null
        } catch (e: Exception) {
            RequestLogger.error("FileFactoryManager copyPdfSignaturesFile error", e)
        }

        return null
    }

    /**
     * 从文件路径中提取文件名
     */
    @Throws(FileFactoryException::class)
    fun getFileName(filePath: String): String {
        return try {
            fileService.getFileName(filePath)
        } catch (e: Exception) {
            // -1 is passed as the offset because a name lookup has no file position.
            throw FileFactoryException(
                FileFactoryExceptionType.GET_FILE_NAME,
                -1L,
                "Error in getFileName for filePath=$filePath",
                e
            )
        }
    }

    /**
     * 读取文件块数据
     * 
     * @param filePath 文件路径
     * @param offset 文件偏移量（仅用于异常信息）
     * @return 文件内容的 Source
     */
    @Throws(FileFactoryException::class)
    suspend fun readFileChunk(filePath: String?, offset: Long): Source? {
        return try {
            // A null path is opened as an empty string. offset is not used for reading; it only
            // reaches the exception.
            fileService.openFileSource(filePath.orEmpty())
        } catch (e: Exception) {
            throw FileFactoryException(
                FileFactoryExceptionType.READ_FILE_CHUNK,
                offset,
                "Error in read file as source for filePath",
                e
            )
        }
    }

}
