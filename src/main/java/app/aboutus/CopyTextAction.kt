package app.aboutus

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.cloud.sophon.android.android.R

/** Copies [text] to the clipboard and says so (the job of MultiAction kind 11, which stays out of the build). */
class CopyTextAction(
    private val clipboard: ClipboardManager,
    private val text: String,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        clipboard.setText(AnnotatedString(text))
        Toast.makeText(context, context.getString(R.string.about_us_copied_to_clipboard), Toast.LENGTH_SHORT).show()
    }
}
