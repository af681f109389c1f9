/*
 * Runs the ML Kit document scanner for a DirectoryOperationActivity and returns the scanned pages
 * as JPEG file paths. startScan stores the caller's callback, gets the scanner's IntentSender and
 * launches it through scanLauncher. The launcher's handler extracts the paths and invokes that
 * stored callback.
 */
package billing

import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import logging.Log

class DocumentScanner(val activity: DirectoryOperationActivity) {

    var scanCallback: ((Any?) -> Unit)? = null

    /**
     * AndroidX requires a launcher to be registered before the activity starts, so this one is
     * registered at construction. A result without scan data gives null here, and then no callback
     * fires.
     */
    val scanLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
         GmsDocumentScanningResult.fromActivityResultIntent(result.data)?.let { scanResult ->
            val paths = extractPaths(scanResult)
            scanCallback?.invoke(paths)
        }
    }

    fun startScan(onResult: (result: Any?) -> Unit) {
        val optionsBuilder = GmsDocumentScannerOptions.Builder()
        optionsBuilder.setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_JPEG)

        val options = optionsBuilder.build()
        scanCallback = onResult
        val scanner = GmsDocumentScanning.getClient(options)
        val result = scanner.getStartScanIntent(activity)

        result.addOnSuccessListener { intentSender ->
            scanLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
        }.addOnFailureListener {
            // On failure the callback receives the exception itself, so callers get either a path
            // list or an Exception.
            onResult(it)
        }
    }

    fun extractPaths(result: GmsDocumentScanningResult): List<String> {
        Log.log("showScanResult = $result")
        // Null pages give an empty list, and pages whose URI has no path are dropped.
        return result.pages?.mapNotNull { it.imageUri.path } ?: emptyList()
    }
}
