/*
 * Hosts a directory list screen opened from an intent that carries a DirectoryIntentItem and an
 * optional "GoShare" string. onCreate adds the activity to the shared
 * DirectoryStackIntents.activities list and calls bindServiceIfNeeded. It then copies the item's
 * fields and the password into the view model state, restores the list type and starts lifecycle
 * collection. onDestroy removes the activity from the same list, so each instance is added once
 * and removed once.
 */
package com.cloud.sophon.android.android.activities.galtefen

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.galtefen.DirectoryListViewModel
import app.galtefen.GalteFenListScreen
import directoryextras.getDirectoryIntentItem
import analytics.AnalyticsTracker
import unnamed.setMapEntry
import app.ads4.DirectoryStackIntents
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import kotlinx.coroutines.launch

/**
 * 目录分享列表界面
 */
class GalteFenListActivity : DirectoryOperationActivity() {
    /**
     * 按需获取ViewModel
     */
    override val viewModel: DirectoryListViewModel by viewModels()

    /**
     * Enabled from construction, so a back press finishes this activity; addCallback in onCreate
     * ties the callback to the activity's lifecycle.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        DirectoryStackIntents.activities.add(this)

        bindServiceIfNeeded()

        onBackPressedDispatcher.addCallback(this, backPressCallback)

        // API 33 and up read the item through getDirectoryIntentItem. Older versions read
        // "extra_directory_intent_item" with a safe cast, so a missing or mismatched extra gives
        // null.
        @Suppress("DEPRECATION")
        val fileName: DirectoryIntentItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getDirectoryIntentItem() as DirectoryIntentItem?
        } else {
            intent.getParcelableExtra<Parcelable?>("extra_directory_intent_item")
                    as? DirectoryIntentItem
        }

        val savePassword: String? = intent.getStringExtra("GoShare")

        viewModel.directoryIntentItem = fileName
        val state = viewModel.mutableState
        // Only a present item overwrites fileName, isSaveAndExtract and shareId; with null, those
        // state fields keep their current values.
        if (fileName != null) {
            state.value = state.value.copy(
                fileName = fileName.fileName,
                isSaveAndExtract = fileName.isSaveAndExtract,
                shareId = fileName.shareId
            )
        }
        // Runs whether or not the item exists; a missing "GoShare" extra becomes an empty string
        // rather than null.
        state.value = state.value.copy(savePassword = savePassword ?: "")

        viewModel.viewModelScope.launch {
            viewModel.restoreListType()
        }

        /**
         * 生命周期感知协程
         */
        lifecycleScope.launch {
            viewModel.collectLifecycle(
                owner = this@GalteFenListActivity
            )
        }
    }

    @Composable
    override fun ProvideContent() {
        GalteFenListScreen(viewModel = viewModel)
    }

    /**
     * 实现 onDestroy 方法以释放资源。
     */
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the add in onCreate so the shared list does not keep a destroyed activity.
        DirectoryStackIntents.activities.remove(this)
    }

    /**
     * 界面并回到前台执行的代码
     */
    override fun onResume() {
        super.onResume()

        // Records the analytics entry on every return to the foreground, not just the first open.
        setMapEntry("content", "", AnalyticsTracker, "open_move_panel")
    }
}
