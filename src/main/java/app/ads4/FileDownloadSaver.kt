/*
 * Saves a downloaded file to shared storage and reports success as a Boolean. On API 29 and above
 * it tries FileSaver's MediaStore path first and falls back to the legacy method if that returns
 * false; older versions use the legacy method directly.
 */
package app.ads4

import android.os.Build
import app.context.AppContextHolder
import app.log.Logger
import java.io.File
import kotlinx.coroutines.CoroutineScope

class FileDownloadSaver (
    private val scope: CoroutineScope,
    private val file: File,
    private val fileName: String
) {
    private val logger = Logger("FileDownloadSaver")

    suspend fun save(): Boolean {
        return try {
            // 尝试使用MediaStore API保存
            if (Build.VERSION.SDK_INT >= 29) {
                logger.i("downloadCompleted1")
                if (FileSaver.saveViaMediaStore(AppContextHolder.context,fileName, file)) return true
                logger.w("saveFileToDownloads: MediaStore failed, trying legacy method")
            } else {
                logger.i("downloadCompleted2")
            }
            // 传统方法保存文件
             FileSaver.saveViaLegacyMethod(file, fileName)
        } catch (e: Exception) {
            logger.w("downloadCompleted",e)
            e.printStackTrace()
            false
        }
    }

}
