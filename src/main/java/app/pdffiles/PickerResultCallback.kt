/*
 * Picks a branch by kind: kind 0 trims an oversized URI list, shows a warning toast and passes the
 * rest on, while any other kind passes a single URI on or calls owner.b when it is null. The toast
 * is kept in AppContextHolder so the next warning can cancel it.
 */
package app.pdffiles

import android.net.Uri
import android.widget.Toast
import androidx.appcompat.widget.x_2
import app.activityresult.ActivityResultCallback
import app.toast.AppContextHolder

/**
 * Handles file picker results: kind 0 receives a list of URIs, any other kind a single URI.
 */
class PickerResultCallback(
    private val owner: x_2,
    private val kind: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {
                // The cast fails if result is not a List, and the element type is not checked.
                val uris = result as List<Uri>
                if (uris.isEmpty()) {
                    owner.b!!.invoke()
                    return
                }
                if (uris.size > owner.a) {
                    // Cancels the previous warning so repeated toasts do not stack.
                    AppContextHolder.lastToast?.cancel()
                    val toast = Toast.makeText(
                        AppContextHolder.applicationContext,
                        "You can select up to ${owner.a} files only.",
                        Toast.LENGTH_SHORT,
                    )
                    toast.show()
                    AppContextHolder.lastToast = toast
                    // With a limit of 5 and 7 picked, only the first 5 URIs are passed on.
                    owner.c?.invoke(uris.take(owner.a))
                } else {
                    owner.c?.invoke(uris)
                }
            }

            else -> {
                val uri = result as Uri?
                if (uri == null) {
                    owner.b?.invoke()
                } else {
                    owner.d?.invoke(uri)
                }
            }
        }
    }
}
