/*
 * Shows the text recognized from a scanned document and lets the user work with it. onCreate reads
 * a DocumentRecognizedIntentItem from the launching intent and puts three things into the view
 * model's UI state: the item list, the recognizer language list with the current language marked,
 * and the file name. It then seeds one edit history per item. Scan results arrive through
 * scannerLauncher and go to DocumentScanCallback. View-model effects are carried out by
 * handleEffect. The activity adds itself to ActivityStack3.activities in onCreate and removes
 * itself in onDestroy.
 */
package com.cloud.sophon.android.android.activities.mlkit.documentrecognized

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import app.ads4.ActivityStack3
import app.ads4.TextRecognizer
import app.channel.members.CompatHelper
import app.scanner.DocumentRecognizedScreen
import app.scanner.DocumentRecognizedViewModel
import app.scanner.DocumentRecognizedEvent
import app.scanner.DocumentScanCallback
import app.scanner.HandleScanEvent
import app.scanner.repeatOnStartedCoroutine
import app.webview.AppContextHolder

import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.models.enums.RecognizerLanguageType
import com.cloud.sophon.android.android.models.intent.DocumentRecognizedIntentItem
import com.cloud.sophon.android.android.models.views.TextEditHistory

import kotlinx.coroutines.launch

class DocumentRecognizedActivity : BaseActivity() {

    companion object {
        /**
         * Cancels the toast kept in AppContextHolder.lastToast before showing the new one, so
         * quick messages replace each other instead of queuing. It uses the application context,
         * so it can be called without an activity instance.
         */
        fun showToast(message: String) {
            AppContextHolder.lastToast?.cancel()
            val toast = Toast.makeText(AppContextHolder.applicationContext, message, Toast.LENGTH_SHORT)
            toast.show()
            AppContextHolder.lastToast = toast
        }
    }

    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var scannerLauncher: ActivityResultLauncher<IntentSenderRequest>

    // --- Data & Logic ---
    val viewModel by viewModels<DocumentRecognizedViewModel>()

    // Intercept the system back press
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // The callback is created enabled, so every back press finishes the activity through
        // closeActivity.
        override fun handleOnBackPressed() {
            closeActivity()
        }
    }


    @Composable
    override fun ProvideContent() {
        // 这里调用 UI
        DocumentRecognizedScreen(
            viewModel = viewModel
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Paired with the removal in onDestroy, so the stack holds this activity only while it
        // exists.
        ActivityStack3.activities.add(this)

        // Back press logic
        onBackPressedDispatcher.addCallback(this@DocumentRecognizedActivity, backPressedCallback)

        bindServiceIfNeeded()

        // Registered in onCreate because the Activity Result API requires registration before the
        // activity reaches STARTED.
        scannerLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(), callback = DocumentScanCallback(
                this
            )
        )

        // ================================
        // 解析intent 里面传递过来的数据， 解析到Image 和 界面指定需要的属性中。
        // ===================================
        val documentRecognizedIntentItem: DocumentRecognizedIntentItem?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The result is cast to a nullable type, so a missing item skips the state setup below
            // instead of throwing.
            documentRecognizedIntentItem =
                (CompatHelper.getDocumentScannerIntentItem(intent) as DocumentRecognizedIntentItem?)
        } else {
            // For older APIs the untyped extra is read. With as?, a missing extra or one of
            // another type gives null rather than a ClassCastException.
            documentRecognizedIntentItem =
                intent.getParcelableExtra<Parcelable>(
                    "extra_document_scanner_intent_item"
                ) as? DocumentRecognizedIntentItem
        }
        // Runs only when an item was parsed; otherwise the UI state keeps its defaults.
        documentRecognizedIntentItem?.run {
            // 设置默认文件名和数据列表
            val documentViewItemList = toDocumentRecognizedViewItemList().toMutableList()
            val currentLanguage = TextRecognizer.language
            val languageEntryList =
                RecognizerLanguageType.toRecognizerLanguageItemList(
                    RecognizerLanguageType.entries
                ).map {
                    // An entry is marked selected only when its type equals
                    // TextRecognizer.language; all other entries are cleared.
                    it.copy(isSelect = it.type == currentLanguage)
                }

            viewModel.updateUiState {
                copy(
                    showList = documentViewItemList,
                    recognizerLanguageList = languageEntryList,
                    fileName = this@run.fileName
                )
            }

            // Take a snapshot for each item
            val snapshotMap = mutableMapOf<Int, TextEditHistory>()
            // Reads the list back from the state just set, so each key in snapshotMap is an index
            // into showList. Every history starts as a one-entry stack holding the
            // recognized text, with the index pointing at it.
            viewModel.uiState.value.showList.forEachIndexed { index, item ->
                snapshotMap[index] = TextEditHistory(
                    states = mutableListOf(item.recognizedText),
                    currentIndex = 0,
                )
            }
            // Done as a second update because the histories are built from the showList written by
            // the first one.
            viewModel.updateUiState {
                copy(
                    recognizedTextHistory = snapshotMap
                )
            }
        }
        // Launched in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            repeatOnStartedCoroutine()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the entry added in onCreate.
        ActivityStack3.activities.remove(this)
    }

    private fun closeActivity() {
        finish()
    }

    /** Carries out one effect of the view model (scan, close, upload, copy or share the text). */
    suspend fun handleEffect(event: DocumentRecognizedEvent) = HandleScanEvent(this)(event)
}
