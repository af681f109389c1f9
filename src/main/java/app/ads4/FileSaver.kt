/*
 * Copies a finished file into the public Downloads area and reports success as a Boolean, either
 * by writing straight to the file system (saveViaLegacyMethod) or by inserting a MediaStore
 * Downloads entry and streaming the bytes into it (saveViaMediaStore). Neither method throws:
 * failures are logged and turned into false. The object also serves as the shared lock for four
 * lazy getters that create and publish single instances of ad-related managers.
 */
package app.ads4

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.log.JsonLogger
import app.logging.logInfo
import app.logging.logVerbose
import app.logging.logWarning
import java.io.File
import java.io.FileInputStream

object FileSaver {

    var appContext: Context? = null

    @JvmStatic
    fun saveViaLegacyMethod(file: File, displayName: String?): Boolean {
        return try {
            logVerbose("saveViaLegacyMethod: starting with file=${file.absolutePath}")

            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // The caller's display name wins; with displayName null and a source named "a.pdf",
            // the copy is named "a.pdf".
            val fileName = displayName ?: file.name
            val targetDir = File("${downloadsDir.path}/SophonDownloads/CloudDrive")

            logVerbose("saveViaLegacyMethod: downloadsDir=${downloadsDir.absolutePath}")
            logVerbose("saveViaLegacyMethod: targetDir=${targetDir.absolutePath}")

            // mkdirs also creates missing parents, and its result is only logged: if it fails, the
            // later create or copy throws and the method returns false.
            if (!targetDir.exists()) {
                val created = targetDir.mkdirs()
                logVerbose("saveViaLegacyMethod: created directories=$created")
            }

            val destFile = File(targetDir, fileName)
            logVerbose("saveViaLegacyMethod: destFile=${destFile.absolutePath}")

            // An existing file with the same name is not kept; the copy below replaces its
            // contents.
            if (!destFile.exists()) {
                val createdFile = destFile.createNewFile()
                logVerbose("saveViaLegacyMethod: created file=$createdFile")
            }

            // The destination was created above, so it has to be overwritten
            file.copyTo(destFile, overwrite = true)
            logInfo("saveViaLegacyMethod: file copied successfully")
            logVerbose("saveViaLegacyMethod: destFile.exists=${destFile.exists()}, destFile.length=${destFile.length()}")

            true
        } catch (e: Exception) {
            JsonLogger.instance.logObjects("downloadCompleted", e)
            logWarning("saveViaLegacyMethod: Exception occurred: ${e.message}")
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun saveViaMediaStore(context: Context, displayName: String?, file: File): Boolean {
        var success = false
        // The MIME type comes from the name's extension, lowercased before lookup, so "Report.PDF"
        // resolves like "report.pdf"; a name with no known type falls back to
        // application/octet-stream.
        val extension: String? = MimeTypeMap.getFileExtensionFromUrl(file.name)
        val mimeType = (if (extension != null) {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
        } else null) ?: "application/octet-stream"

        val fileName = displayName ?: file.name
        // RELATIVE_PATH candidates, tried in this order from the Downloads root down to the nested
        // folder.
        val pathsToTry = listOf(
            Environment.DIRECTORY_DOWNLOADS,
            "${Environment.DIRECTORY_DOWNLOADS}/SophonDownloads",
            "${Environment.DIRECTORY_DOWNLOADS}/SophonDownloads/CloudDrive"
        )

        logVerbose("saveViaMediaStore: file.exists=${file.exists()}, file.length=${file.length()}")
        logVerbose("saveViaMediaStore: displayName=$fileName, mimeType=$mimeType")

        // The first path that MediaStore accepts decides the result
        for (path in pathsToTry) {
            logVerbose("saveViaMediaStore: trying path: $path")

            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, path)
                // IS_PENDING 1 keeps the new entry hidden from other apps until the bytes are
                // written and the flag is cleared.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }

            // A null URI means MediaStore rejected this path, so the loop goes on to the next one.
            val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
            if (uri != null) {
                logVerbose("saveViaMediaStore: SUCCESS with path: $path, uri=$uri")
                try {
                    JsonLogger.instance.logObjects("downloadCompleted", uri as Any?)
                    // A null output stream yields false; use closes both streams even when the
                    // copy throws.
                    success = context.contentResolver.openOutputStream(uri)?.use { outputStream ->
                        FileInputStream(file).use { inputStream ->
                            inputStream.copyTo(outputStream)
                        }
                        true
                    } ?: false
                    if (success) {
                        // Writing is done, so the entry no longer has to stay hidden
                        context.contentResolver.update(
                            uri,
                            ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) },
                            null,
                            null
                        )
                    }
                } catch (e: Exception) {
                    JsonLogger.instance.logObjects("downloadCompleted", e)
                    logWarning("saveViaMediaStore: Error writing to uri: ${e.message}")
                    success = false
                }
                JsonLogger.instance.logObjects("saveViaMediaStore", success as Any?)
                // The first accepted insert ends the method whatever the write outcome.
                return success
            } else {
                logWarning("saveViaMediaStore: FAILED with path: $path")
            }
        }

        logInfo("saveViaMediaStore: All paths failed")
        // Reached only when every insert returned null, so success is still false.
        return success
    }

    /**
     * Checks the instance without locking, then checks again inside synchronized(FileSaver) so
     * that concurrent first callers end up with one instance; all four getters share this lock.
     */
    fun getInterstitialAdLoadManager(): InterstitialAdLoadManager {
        return InterstitialAdLoadManager.instance
            ?: synchronized(FileSaver) {
            InterstitialAdLoadManager.instance
                ?: InterstitialAdLoadManager().also {
                    InterstitialAdLoadManager.instance = it
                }
        }
    }

    fun getAdLifecycleListener(): AdLifecycleListener {
        return AdLifecycleListener.instance
            ?: synchronized(FileSaver) {
            AdLifecycleListener.instance
                ?: AdLifecycleListener().also {
                    AdLifecycleListener.instance = it
                }
        }
    }

    fun getAppOpenAdManager(): AppOpenAdManager {
        return AppOpenAdManager.instance ?: synchronized(FileSaver)
             {
            AppOpenAdManager.instance ?: AppOpenAdManager().also {
            AppOpenAdManager.instance = it
            }
        }
    }

    fun getRewardedAdLoader(): RewardedAdLoader {
        return RewardedAdLoader.instance ?: synchronized(FileSaver) {
            RewardedAdLoader.instance ?: RewardedAdLoader().also {
                // The new loader gets an empty adConfigs map before it is published as the
                // instance.
                it.adConfigs = emptyMap()
                RewardedAdLoader.instance = it
            }
        }
    }

}
