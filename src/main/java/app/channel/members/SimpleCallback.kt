/*
 * Selects an argument-free callback by case number, with no captured values, and always returns
 * Unit. Most cases do nothing. Case 11 shows a short toast asking for the permissions needed to
 * select files, and it swaps out the toast kept in the shared holder.
 */
package app.channel.members

import android.widget.Toast
import app.util.AppContextHolder
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity

/**
 * Callbacks without captured state, selected by [caseId].
 */
class SimpleCallback(val caseId: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            8 -> Unit
            9 -> {
                PreviewVideoActivity.pipReminderShown
                Unit
            }
            10 -> Unit
            // Replaces any visible toast with the permission hint
            11 -> {
                // The text comes from the application context, so no activity reference is needed.
                val text = AppContextHolder.applicationContext
                    .getString(R.string.permissions_required_to_select_files)
                // The previous toast is cancelled first and the new one is stored, so repeated
                // calls replace the hint instead of queueing copies.
                AppContextHolder.currentToast?.cancel()
                AppContextHolder.currentToast = Toast
                    .makeText(AppContextHolder.applicationContext, text, Toast.LENGTH_SHORT).apply {
                        show()
                    }
                Unit
            }
            12 -> Unit
            13 -> Unit
            14 -> Unit
            15 -> Unit
            16 -> Unit
            17 -> Unit
            18 -> Unit
            19 -> Unit
            20 -> Unit
            21 -> Unit
            22 -> Unit
            23 -> Unit
            25 -> Unit
            26 -> Unit
            27 -> Unit
            28 -> Unit
            else -> Unit
        }
    }
}
