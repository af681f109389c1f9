/*
 * Shows the share-save result Compose screen and, on creation, loads a DirectoryStackIntentItem
 * from the launching intent into the view model's UI state. After that it runs
 * RepeatOnLifecycleLambda in the activity's lifecycle scope. If no item can be read, the state is
 * left as it was.
 */
package com.cloud.sophon.android.android.activities.sharesaveresult

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.models.intent.DirectoryStackIntentItem
import app.rentafen.IntentItemReader
import kotlinx.coroutines.launch
import app.sharesave.RepeatOnLifecycleLambda
import app.sharesave.ShareSaveResultScreen
import app.sharesave.ShareSaveResultViewModel

class ShareSaveResultActivity : BaseActivity() {
    val viewModel by viewModels<ShareSaveResultViewModel>()

    @Composable
    override fun ProvideContent() {
        ShareSaveResultScreen(viewModel = viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // On API 33 and above the item comes from IntentItemReader. Older versions read the
        // "extra_directory_stack_intent_item" parcelable and cast it with as?, so a missing extra
        // or one of another type gives null.
        val directoryStackIntentItem =
            if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.TIRAMISU
            ) {
                IntentItemReader.getDirectoryStackIntentItem(this.intent)
            } else {
                @Suppress("DEPRECATION")
                this.intent.getParcelableExtra<Parcelable>(
                    "extra_directory_stack_intent_item"
                )
                        as? DirectoryStackIntentItem
            }
        directoryStackIntentItem?.let {
            val uiState = viewModel._uiState
            val old = uiState.value
            // copy keeps isLoading and every field not named here. It takes isSaveAndExtract,
            // fileName and directoryPath from the item and also stores the item itself.
            uiState.value = old.copy(
                isLoading = old.isLoading,
                isSaveAndExtract = it.isSaveAndExtract,
                fileName = it.fileName,
                directoryPath = it.directoryPath,
                item = it,
            )
        }
        // The lambda is built with this activity and then invoked with the launched coroutine's
        // scope.
        lifecycleScope.launch { RepeatOnLifecycleLambda(this@ShareSaveResultActivity)(this) }
    }
}
