/*
 * Both helpers hold no state: the vibration looks up the system service on each call and picks its
 * API by SDK level, and the editor launch defers wholly to EditPDFActivity.
 */
package launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.activity.result.ActivityResultLauncher
import com.cloud.sophon.android.android.activities.pdf.editPDF.EditPDFActivity
import com.cloud.sophon.android.android.models.intent.EditPDFIntentItem

/**
 * Small launch helpers of the preview pages: the short vibration hint and the PDF editor.
 */
object DocumentScannerLauncher {

    fun vibrate(context: Context) {
        // Returns quietly when the service is missing or isn't a Vibrator, so such devices just
        // skip the hint.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        // VibrationEffect exists from API 26; older devices take the deprecated overload with the
        // same 50 ms.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(50L)
        }
    }

    fun launchEditPdf(launcher: ActivityResultLauncher<Intent>?, activity: Activity, item: EditPDFIntentItem) {
        EditPDFActivity.start(launcher, activity, item)
    }
}
