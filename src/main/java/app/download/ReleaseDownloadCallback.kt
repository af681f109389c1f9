/*
 * Acts as the OkHttp callback of one release download. A transport failure goes straight to
 * onError. A response is checked, then its body is streamed in 8 KiB blocks into an APK named
 * after the item's versionId, with progress reported as bytes arrive. The response is closed on
 * every path out of onResponse.
 */
package app.download

import app.ads4.VersionUpdateChecker
import com.cloud.sophon.android.android.models.views.VersionDownloadStatus
import com.cloud.sophon.android.android.models.views.VersionInfoViewItem
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Saves the release APK of [item] in the app's files and reports the progress (0 to 100), the
 * saved path or the failure to [listener], each with the item and a VersionDownloadStatus ordinal.
 */
class ReleaseDownloadCallback(
    private val listener: Listener,
    private val item: VersionInfoViewItem,
) : Callback {

    /**
     * Each call passes the item as obj and a VersionDownloadStatus ordinal. Only onProgress
     * carries a percentage, and only onFinished carries a path.
     */
    interface Listener {
        fun onProgress(obj: Any?, downloadStatus: Int, downloadProgress: Float, detail: String?)
        fun onFinished(obj: Any?, downloadStatus: Int, filePath: String?, detail: String?)
        fun onError(obj: Any?, downloadStatus: Int, detail: String?)
    }

    override fun onFailure(call: Call, e: IOException) {
        listener.onError(item, VersionDownloadStatus.FAILED.ordinal, e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            val body = response.body
            // A non-2xx code or a missing body ends here, before any file is created. The detail
            // is the status code, for example "HTTP 404".
            if (!response.isSuccessful || body == null) {
                listener.onError(item, VersionDownloadStatus.FAILED.ordinal, "HTTP ${response.code}")
                return
            }
            val context = VersionUpdateChecker.context
            // Falls back to internal storage when the external files dir is null. A second
            // download of the same versionId truncates and rewrites the same file.
            val file = File(context.getExternalFilesDir(null) ?: context.filesDir, "release_${item.versionId}.apk")
            // This is -1 when the server sends no length.
            val total = body.contentLength()
            try {
                var done = 0L
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            // With an unknown length no progress is reported, but onFinished still
                            // follows. For example, 4096 of 16384 bytes gives 25.0.
                            if (total > 0) {
                                listener.onProgress(item, VersionDownloadStatus.DOWNLOADING.ordinal, done * 100f / total, null)
                            }
                        }
                    }
                }
                listener.onFinished(item, VersionDownloadStatus.COMPLETED.ordinal, file.absolutePath, null)
            } catch (e: IOException) {
                // A read or write failure leaves a partial file, and it is deleted so that no
                // truncated APK stays at that path.
                file.delete()
                listener.onError(item, VersionDownloadStatus.FAILED.ordinal, e.message)
            }
        }
    }
}
