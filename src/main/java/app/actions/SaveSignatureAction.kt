package app.actions

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.log.JsonLogger
import app.pdffiles.FileStorage
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.pdf.eSignPDF.view.LinePathView
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * The done button of the signature pad (the job of MultiAction kind 12, which the left-out DoneButtonContent built):
 * saves the drawn signature as a PNG under filesDir/sophon/eSign and hands its path to [onSaved]. Without a pad or
 * without strokes it only tells so, and a failed write hands nothing on.
 */
class SaveSignatureAction(
    private val context: Context,
    private val onSaved: (String?) -> Unit,
    private val lineViewState: MutableState<LinePathView?>
) : () -> Unit {
    override fun invoke() {
        val lineView = lineViewState.value
        if (lineView == null) {
            Toast.makeText(context, context.getString(R.string.esign_pdf_line_view_null), Toast.LENGTH_SHORT).show()
            return
        }
        if (lineView.lines.isEmpty()) {
            Toast.makeText(context, context.getString(R.string.edit_pdf_esign_line_is_empty), Toast.LENGTH_SHORT).show()
            return
        }
        val bitmap = lineView.bitmap ?: return
        val bitmapName = String.format(context.getString(R.string.e_sign_short_term_name), UUID.randomUUID().toString().replace("-", ""))
        try {
            val eSignDirectory = File(File(FileStorage.appContext.filesDir, "sophon"), "eSign")
            if (!eSignDirectory.exists()) {
                eSignDirectory.mkdirs()
            }
            val file = File(eSignDirectory, bitmapName)
            file.outputStream().use { stream -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream) }
            JsonLogger.logVerbose("saveBitmapToESignFile filepath: ${file.absolutePath}")
            onSaved(file.absolutePath)
        } catch (e: IOException) {
            JsonLogger.logVerbose("saveBitmapToESignFile Fail: $e")
        }
    }
}
