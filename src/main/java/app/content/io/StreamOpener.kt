/*
 * Opens a content URI as an InputStream through the context's content resolver, or returns null.
 */
package app.content.io

import android.content.Context
import android.net.Uri
import java.io.InputStream

class StreamOpener(
    val context: Context,
    val uri: Uri
) {
    suspend fun open(): InputStream? {
        return context.contentResolver.openInputStream(uri)
    }
}
