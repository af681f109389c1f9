package app.nav.base

import android.content.Context
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.core.view.WindowCompat
import app.sheet.CheckPwdDialogContent
import app.database.DownloadRecordEntity
import app.entity.DownloadRecordItem
import java.util.Collections
import java.util.Locale

/**
 * The base type of the screens' events and intents (each view model's handleIntent/events take it). Its companion
 * holds the shared helpers that the code reaches as CommonUtils: sizes, small stored values, the status bar.
 */
abstract class CommonUtils {
    companion object {
        private const val PREFS = "common_utils"

        /** 1536 gives "1.5 KB"; sizes below 1 KB stay in bytes. */
        fun formatBytes(bytes: Long): String {
            if (bytes < 1024) return "$bytes B"
            val units = arrayOf("KB", "MB", "GB", "TB", "PB")
            var value = bytes / 1024.0
            var unit = 0
            while (value >= 1024 && unit < units.size - 1) {
                value /= 1024
                unit++
            }
            return String.format(Locale.US, "%.1f %s", value, units[unit])
        }

        fun formatByte(bytes: Long): String = formatBytes(bytes)

        /** Bytes per second, e.g. "1.5 MB/s". */
        fun formatSpeed(bytesPerSecond: Long): String = formatBytes(bytesPerSecond.coerceAtLeast(0)) + "/s"

        fun formatSpeed(bytesPerSecond: Double): String = formatSpeed(bytesPerSecond.toLong())

        fun setLightStatusBar(window: Window, light: Boolean) {
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
        }

        private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

        fun hasPreference(context: Context, key: String): Boolean = prefs(context).contains(key)

        fun getPreference(context: Context, key: String): Any? = prefs(context).all[key]

        fun loadObject(context: Context, key: String): Any? = getPreference(context, key)

        /** Stores [value] under [key]; numbers and booleans keep their type, anything else is stored as text. */
        fun saveObject(context: Context, value: Any?, key: String) {
            val editor = prefs(context).edit()
            when (value) {
                null -> editor.remove(key)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is Boolean -> editor.putBoolean(key, value)
                else -> editor.putString(key, value.toString())
            }
            editor.apply()
        }

        fun <T> toImmutableList(list: List<T>): List<T> = Collections.unmodifiableList(ArrayList(list))

        fun <K, V> toImmutableMap(map: Map<K, V>): Map<K, V> = Collections.unmodifiableMap(LinkedHashMap(map))

        /** Asks for the share password: the password sheet in a dialog while [visible]. */
        @JvmStatic
        @Composable
        fun InputCheckPwdDialog(visible: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
            if (visible) {
                Dialog(onDismissRequest = onDismiss) { CheckPwdDialogContent(onConfirm, onDismiss) }
            }
        }

        /** The download row as the item that the download manager keeps. */
        fun toFileDetail(entity: DownloadRecordEntity): DownloadRecordItem = DownloadRecordItem(
            rowId = entity._id,
            stringId = entity.string_id,
            userId = entity.user_id,
            status = entity.status,
            createdTime = entity.created_time,
            updatedTime = entity.updated_time,
            fileId = entity.file_id,
            downloadStatus = entity.download_status,
            fileUrl = entity.file_url ?: "",
            fileCoverUrl = entity.file_cover_url ?: "",
            fileMd5 = entity.file_md5 ?: "",
            fileSize = entity.file_size,
            fileName = entity.file_name,
            downloadSize = entity.download_size,
            downloadExpires = entity.download_expires,
            downloadErrorType = entity.download_error_type ?: 0L,
            downloadErrorMessage = entity.download_error_message ?: "",
            localFilePath = entity.local_file_path,
            localFileCoverPath = entity.local_file_cover_path ?: "",
        )
    }
}

/** The share-password dialog as the operation screen calls it (CommonUtils.InputCheckPwdDialog). */
@Composable
fun InputCheckPwdDialog(isVisible: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    CommonUtils.InputCheckPwdDialog(isVisible, onDismiss, onConfirm)
}
