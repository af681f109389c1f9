/*
 * Shows a Compose directory list screen whose state lives in BrineVanListViewModel. onCreate takes
 * the directory item from SharedDataCache, not from the intent, and passes it to the view model.
 * The view model's initialLoad flag decides what a load does: the first load fetches the list type
 * and clears the flag, and each later load reloads lastRequest. When every upload task from the
 * base class's stats is done, the list is refreshed.
 */
package com.cloud.sophon.android.android.activities.brinevan

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.files.SharedDataCache
import app.bot.binding.BackPressedCallback
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import brinevan.BrineVanListViewModel
import brinevan.ListScreen
import brinevan.loadListType
import brinevan.setIntentItem
import com.cloud.sophon.android.models.dto.parameter.UploadTaskStats
import kotlinx.coroutines.launch

class BrineVanListActivity : DirectoryOperationActivity() {

    override val viewModel: BrineVanListViewModel by viewModels()
    /**
     * Added to the back dispatcher with this activity as owner, so it is active only while the
     * activity is at least started.
     */
    private val backPressedCallback = BackPressedCallback(this, 12)

    @Composable
    override fun ProvideContent() {
        ListScreen(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        bindServiceIfNeeded()

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // A missing cache entry, or one of another type, becomes null through the as? cast, and
        // that null is passed on to the view model.
        val intentItem: DirectoryIntentItem? =
            SharedDataCache.cache["extra_directory_intent_item"] as? DirectoryIntentItem
        viewModel.setIntentItem(intentItem)

        // The view model's events (back, search, transfer, preview) go to StateCollector while started.
        lifecycleScope.launch { app.action2.whenStarted(this@BrineVanListActivity) }

        lifecycleScope.launch {
            whenStarted {
                // The flag is cleared before the load, so this branch and the one in onResume load
                // the list type only once.
                if (viewModel.initialLoad) {
                    viewModel.initialLoad = false
                    viewModel.loadListType()
                } else {
                    val request = viewModel.lastRequest
                    viewModel.loadDirectory(request)
                }
            }
        }
    }

    /** When the uploads end, the folder is listed again so that their files show. */
    override fun onUploadTaskStats(stats: UploadTaskStats) {
        if (stats.allTasksCompleted) viewModel.handleIntent(app.action2.RefreshDirectoryList.INSTANCE)
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.initialLoad) {
            viewModel.initialLoad = false
            viewModel.loadListType()
        } else {
            viewModel.loadDirectory(viewModel.lastRequest)
        }
    }
}
