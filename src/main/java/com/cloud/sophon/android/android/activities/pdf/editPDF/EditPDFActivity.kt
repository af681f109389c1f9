/*
 * Hosts the signature-adding screen for one PDF passed in the launch intent. onCreate reads the
 * EditPDFIntentItem, seeds the chosen view model's state with that file and a single SIGN
 * operation, then starts loading the saved overlay images for the current overlay type. It also
 * registers an image picker and an activity-result launcher, and starts a lifecycle collector. The
 * screen itself is only composed once storage permissions are granted.
 */
package com.cloud.sophon.android.android.activities.pdf.editPDF

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.models.enums.OverlayType
import com.cloud.sophon.android.android.models.enums.PDFScannerOperationType
import com.cloud.sophon.android.android.models.intent.EditPDFIntentItem
import com.cloud.sophon.android.models.enums.RequestMethodType
import com.cloud.sophon.android.models.enums.SignatureType
import config.AppContextHolder
import edgetoedge.EdgeToEdgeHelper
import app.editpdf.EditPDFLifecycleCollector
import app.editpdf.OverlayEditViewModel
import app.editpdf.SelectOverlayBitmapPathCallBack
import com.cloud.sophon.android.android.R
import kotlinx.coroutines.launch
import app.log.JsonLogger
import logging.TagHelper
import permission.RequestStoragePermissions

class EditPDFActivity : BaseActivity() {
    companion object {
        /**
         * Opens the editor on [item]; with a launcher the caller gets the result back.
         */
        fun start(launcher: ActivityResultLauncher<Intent>?, activity: Activity, item: EditPDFIntentItem) {
            val intent = Intent(activity, EditPDFActivity::class.java).putExtra("extra_edit_pdf_intent_item", item)
            if (launcher != null) launcher.launch(intent) else activity.startActivity(intent)
        }
    }

    val editViewModel: OverlayEditViewModel by viewModels()

    val signViewModel: OverlayEditViewModel by viewModels()

    /**
     * GetContent takes a MIME type string as its input when launched.
     */
    lateinit var pdfHelper: ActivityResultLauncher<String>
    lateinit var resultLauncher: ActivityResultLauncher<Intent>


    @Composable
    override fun ProvideContent() {
        // Denial and dismissal do nothing, so the editor stays empty until permissions are
        // granted.
        RequestStoragePermissions(
            onPermissionsDenied = {},
            onDismiss = {},
            onPermissionsGranted = {
                EditPDFContent(
                    activity = this@EditPDFActivity,
                    editViewModel = editViewModel,
                    signViewModel = signViewModel
                )
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)

        // From API 33 the typed getParcelableExtra is used; older versions use the untyped form
        // with a safe cast. If the extra is missing or has another type, intentData is null and no
        // state is seeded.
        val intentData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("extra_edit_pdf_intent_item", EditPDFIntentItem::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("extra_edit_pdf_intent_item") as? EditPDFIntentItem
        }


        intentData?.let {
            // Exactly one of the two view models gets the file, chosen by this global flag; the
            // picker callback below uses the same flag.
            if (AppContextHolder.useSignViewModel) {
                val operationItems = listOf(
                    PDFScannerOperationType.toOperationItem(PDFScannerOperationType.SIGN)
                )
                // copy keeps every other state field and replaces only these four. The operation
                // list always holds just one SIGN item.
                signViewModel.mutableState.value = signViewModel.mutableState.value.copy(
                    editOperationList = operationItems,
                    currentPdfPath = intentData.filePath,
                    currentFileName = intentData.fileName,
                    isSaveToNewPath = intentData.isSaveToNewPath
                )
                TagHelper.tagOf(signViewModel)
                JsonLogger.logVerbose("initWithIntent: ${intentData.filePath}, ${intentData.fileName}")

                // The when needs no else branch because it covers every OverlayType value.
                // currentOverlayType was not changed by the copy above, so it is whatever the
                // state already held, for example SEAL giving SignatureType.SEAL.
                val type = when(signViewModel.mutableState.value.currentOverlayType) {
                    OverlayType.SIGN -> SignatureType.HANDWRITTEN
                    OverlayType.SEAL -> SignatureType.SEAL
                }
                TagHelper.tagOf(signViewModel)
                JsonLogger.logVerbose("initWithIntent: type: $type")
                signViewModel.loadAllOverlayBitmapPaths(type, RequestMethodType.DEFAULT)
            } else {
                val operationItems = listOf(
                    PDFScannerOperationType.toOperationItem(PDFScannerOperationType.SIGN)
                )
                editViewModel.mutableState.value = editViewModel.mutableState.value.copy(
                    editOperationList = operationItems,
                    currentPdfPath = intentData.filePath,
                    currentFileName = intentData.fileName,
                    isSaveToNewPath = intentData.isSaveToNewPath
                )
                TagHelper.tagOf(editViewModel)
                JsonLogger.logVerbose("initWithIntent: ${intentData.filePath}, ${intentData.fileName}")

                // Same mapping as the sign branch: SIGN loads handwritten signatures and SEAL
                // loads seals.
                val type = when(editViewModel.mutableState.value.currentOverlayType) {
                    OverlayType.SIGN -> SignatureType.HANDWRITTEN
                    OverlayType.SEAL -> SignatureType.SEAL
                }
                TagHelper.tagOf(editViewModel)
                JsonLogger.logVerbose("initWithIntent: type: $type")
                editViewModel.loadAllOverlayBitmapPaths(type, RequestMethodType.DEFAULT)
            }
        }

        // The image picker of the album choice and the seal tab's add: a picked image is uploaded to the
        // shown tab's list; no pick shows the cancel toast.
        pdfHelper = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) (if (AppContextHolder.useSignViewModel) signViewModel else editViewModel).onIntent(SelectOverlayBitmapPathCallBack(uri))
            else showToastResource(R.string.feed_back_cancel_file_selection)
        }

        // lifecycleScope cancels this collection when the activity is destroyed.
        lifecycleScope.launch {
            EditPDFLifecycleCollector(
                activity = this@EditPDFActivity).collect()
        }
        // registerForActivityResult must run before the activity reaches STARTED, which is why
        // both launchers are created in onCreate.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A signature made on the pad is uploaded there, so the list is loaded again.
            if (it.resultCode == Activity.RESULT_OK) editViewModel.loadLocalOverlayBitmapPaths()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from the picker and the signature pad.
        AnalyticsTracker.logEvent("click_x_back_esign_pdf_page", mapOf("content" to ""))
    }
}
