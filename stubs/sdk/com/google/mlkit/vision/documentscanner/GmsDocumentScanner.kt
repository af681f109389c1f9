// Stand-in for Google ML Kit's document scanner client (play-services-mlkit-document-scanner, not served here).
// The real client hands back an IntentSender for Google Play services' camera screen; there is no such screen and no
// camera here, so the start request fails the way the real one does when the scanner module is unavailable, and the
// callers show their failure message. Scanned pages come back only through GmsDocumentScanningResult.
package com.google.mlkit.vision.documentscanner

import android.app.Activity
import android.content.IntentSender
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.MlKitException

class GmsDocumentScanner internal constructor(val options: GmsDocumentScannerOptions) {

    fun getStartScanIntent(activity: Activity): Task<IntentSender> =
        Tasks.forException(
            MlKitException(
                "The document scanner needs Google Play services and a camera, which this device does not offer",
                MlKitException.UNAVAILABLE
            )
        )
}
