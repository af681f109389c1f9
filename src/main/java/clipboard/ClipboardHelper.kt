package clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.cloud.sophon.android.android.R
import app.core.base.AppContextHolder

/**
 * A utility object to handle clipboard operations.
 * It copies text to the clipboard and optionally shows a toast confirmation.
 */
object ClipboardHelper {

    /**
     * Copies the given text to the system clipboard and optionally shows a toast confirmation.
     *
     * @param context The context used to access system services.
     * @param message The text content to be copied.
     * @param showToast If true, shows a toast message after copying; otherwise, only copies silently.
     */
    fun copyText(context: Context, message: String, showToast: Boolean) {
        // Get the system ClipboardManager service
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Create a new ClipData with the given text
        val clip = ClipData.newPlainText("Copied Text", message)
        // Copy to clipboard
        clipboard.setPrimaryClip(clip)
        // Show toast if needed
        if (showToast) {
            // Text and toast use the application context rather than the passed one, so the toast
            // does not depend on the caller's context.
            val copiedMessage = AppContextHolder.applicationContext.getString(R.string.text_copied_to_clipboard)
            // Replace any toast that is still showing
            AppContextHolder.toast?.cancel()
            val toast = Toast.makeText(AppContextHolder.applicationContext, copiedMessage, Toast.LENGTH_SHORT)
            toast.show()
            // Kept so the next copy can cancel it, leaving at most one confirmation on screen.
            AppContextHolder.toast = toast
        }
    }
}
