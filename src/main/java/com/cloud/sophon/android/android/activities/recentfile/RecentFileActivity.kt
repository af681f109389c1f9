/*
 * Shows the recent-files list as a DirectoryOperationActivity whose RecentFileViewModel is
 * initialized from an optional RecentFileIntentItem in the launching intent. The view model's
 * sharedEvents drive navigation. Directories open BrineVanListActivity through resultLauncher,
 * previews go through LinkOpener, and PDF edits start EditPDFActivity through editLauncher. A
 * RESULT_OK from the directory screen refreshes the list. Every resume notifies the view model and
 * logs an analytics event.
 */
package com.cloud.sophon.android.android.activities.recentfile

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.views.RecentFileIntentItem
import kotlinx.coroutines.launch
import analytics.AnalyticsTracker
import recentfile.RecentFileScreen
import recentfile.RecentFileViewModel
import recentfile.NavigateToDirectoryAction
import recentfile.NavigateToEditPdfAction
import recentfile.NavigateToPreviewAction
import recentfile.ActivityResultHandler
import recentfile.CollectOnStartedLambda
import app.files.LinkOpener
import app.files.SharedDataCache
import com.cloud.sophon.android.android.activities.brinevan.BrineVanListActivity
import com.cloud.sophon.android.android.activities.pdf.editPDF.EditPDFActivity
import com.cloud.sophon.android.android.models.intent.EditPDFIntentItem

class RecentFileActivity : DirectoryOperationActivity() {

    override val viewModel: RecentFileViewModel by viewModels()
    /**
     * Assigned in onCreate. It must be set before collectRecentFiles handles a
     * NavigateToDirectoryAction, because reading an unassigned lateinit property throws.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /** The PDF editor's result (ActivityResultHandler's request 0): a saved page closes this screen. */
    val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))

    /** Carries out the list's navigation; suspends for as long as the calling scope is active. */
    suspend fun collectRecentFiles() {
        viewModel.sharedEvents.collect { event ->
            when (event) {
                is NavigateToDirectoryAction -> {
                    // The directory item is passed to the next screen through SharedDataCache
                    // under this key, so the launched Intent itself carries no extras.
                    SharedDataCache.putData(event.item, "extra_directory_intent_item")
                    resultLauncher.launch(Intent(this, BrineVanListActivity::class.java))
                }
                is NavigateToPreviewAction -> LinkOpener.openPreview(this, event.item)
                is NavigateToEditPdfAction -> EditPDFActivity.start(editLauncher, this, EditPDFIntentItem(event.filePath, event.fileName))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val intentItem =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
                "extra_login_intent_item", RecentFileIntentItem::class.java
            )
            else intent.getParcelableExtra<Parcelable>("extra_login_intent_item") as? RecentFileIntentItem
        // Passed even when null, so a missing or mistyped extra reaches initWithValue as null.
        viewModel.initWithValue(intentItem)
        // Launched in lifecycleScope, so this coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { CollectOnStartedLambda(this@RecentFileActivity)() }
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    viewModel.onRefresh()
                }
            }
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.onRefresh()
            }
        }
    }

    @Composable
    override fun ProvideContent() {
        RecentFileScreen(
            viewModel = viewModel
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate.
        viewModel.onScreenResumed()
        // The event is logged with an empty content value.
        AnalyticsTracker.logEvent("back_recent_list_page", mapOf("content" to ""))
    }
}
