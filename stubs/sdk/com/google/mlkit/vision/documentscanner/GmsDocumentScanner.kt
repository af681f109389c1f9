// Stand-in for Google ML Kit's document scanner client (play-services-mlkit-document-scanner, not served here).
// The real client hands back an IntentSender for Google Play services' camera screen, which this device can't have.
// Here the IntentSender opens the system picker for page images, as the real scanner's gallery import does; the
// picked images come back through the app's own activity-result callback, and GmsDocumentScanningResult makes them
// the scan's JPEG pages.
package com.google.mlkit.vision.documentscanner

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GmsDocumentScanner internal constructor(val options: GmsDocumentScannerOptions) {

    fun getStartScanIntent(activity: Activity): Task<IntentSender> {
        appContext = activity.applicationContext
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        return Tasks.forResult(PendingIntent.getActivity(activity, 0, pick, PendingIntent.FLAG_IMMUTABLE).intentSender)
    }

    internal companion object {
        /** Where the scan's pages are written (the app's cache, as the real scanner does). */
        var appContext: Context? = null
    }
}
