/*
 * Wraps a one-argument callback in a single function type whose behaviour is fixed by caseId. Each
 * case casts the incoming value to the type it expects and forwards it, so one class can stand in
 * for many typed callbacks. Some cases add a guard first: a null bitmap shows a failure toast
 * instead, and text longer than 1000 characters is dropped. The callback's result is ignored, and
 * invoke returns Unit in every case that does not throw.
 */
package app.browser

import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.TextFieldValue
import app.context.AppContextHolder
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.PDFScannerOperationType
import com.cloud.sophon.android.android.models.enums.RecycleBinOperationType
import com.cloud.sophon.android.android.models.views.BannerItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.android.models.views.RecognizerLanguageItem

class CallbackAdapter(
    private val callback: (Any?) -> Any?,
    private val caseId: Int,
) : (Any?) -> Any? {
    /**
     * The branch is chosen from caseId on each call. Any caseId not listed, including negative
     * values and values above 28, falls through to the String branch at the end.
     */
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            0 -> {
                // This is the only case where a null value is accepted; it selects the failure
                // path below instead of the callback.
                val bitmap = value as Bitmap?
                if (bitmap != null) {
                    callback(bitmap)
                } else {
                    val message = AppContextHolder.applicationContext.getString(R.string.save_web_screen_shot_failed)
                    // Cancels the toast stored by the previous failure, then stores the new one,
                    // so repeated failures replace the message rather than stacking several
                    // toasts.
                    AppContextHolder.toast?.cancel()
                    val toast = Toast.makeText(AppContextHolder.applicationContext, message, Toast.LENGTH_SHORT)
                    toast.show()
                    AppContextHolder.toast = toast
                }
            }

            // A null value, or a value of another type, makes these casts throw. Callers must pass
            // exactly the type their caseId expects.
            1 -> callback(value as DirectoryStackViewItem)
            2 -> callback(value as DirectoryStackViewItem)
            3 -> callback(value as DirectoryStackViewItem)
            4 -> callback(value as RecognizerLanguageItem)
            5 -> callback(value as String)
            6 -> callback(value as DirectoryListViewItem)
            7 -> callback(value as Int)
            8 -> callback(value as Int)
            // Every case returns Unit and discards the callback's result.
            // Cases 9 to 13 and 16 ran private lambdas of ktor (SSE, WebSockets, request bodies) and
            // kotlinx.coroutines that the shrinker merged in here; nothing in this app builds them.
            9, 10, 11, 12, 13 -> throw UnsupportedOperationException("CallbackAdapter $caseId")
            14 -> callback(value as BannerItem)
            15 -> callback(value as Int)
            16 -> throw UnsupportedOperationException("CallbackAdapter $caseId")
            17 -> callback(value as Uri)
            18 -> callback(value as PDFScannerOperationType)
            19 -> callback(value as Int)
            20 -> callback(value as Int)
            21 -> callback(value as Int)
            22 -> callback(value as Int)
            23 -> callback(value as LayoutCoordinates)
            24 -> callback(value as RecycleBinOperationType)
            25 -> callback(value as Int)
            26 -> {
                val textFieldValue = value as TextFieldValue
                // Text of up to 1000 characters is forwarded. Longer input is dropped without
                // notice, so a 1001-character value never reaches the callback.
                if (textFieldValue.text.length <= 1000) {
                    callback(textFieldValue)
                }
            }
            27 -> {
                val textFieldValue = value as TextFieldValue
                if (textFieldValue.text.length <= 1000) {
                    callback(textFieldValue)
                }
            }
            28 -> callback(value as Float)
            else -> {
                // Applies the same 1000-character cap as cases 26 and 27, here to a plain String.
                val text = value as String
                if (text.length <= 1000) {
                    callback(text)
                }
            }
        }
        return Unit
    }
}
