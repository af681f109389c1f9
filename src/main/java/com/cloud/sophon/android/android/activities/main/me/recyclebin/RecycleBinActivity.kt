package com.cloud.sophon.android.android.activities.main.me.recyclebin

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.intent.ACopyIntentItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.VipType
import app.rentafen.IntentItemReader
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import recyclebin.LifecycleCollector
import recyclebin.RecycleBinScreen
import recyclebin.RecycleBinViewModel

class RecycleBinActivity : DirectoryOperationActivity() {

    override val viewModel: RecycleBinViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        RecycleBinScreen(viewModel = viewModel)
    }

    @Suppress("DEPRECATION", "UNUSED_VARIABLE")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // API 33 and later read the item through the typed helper. Older versions cast the untyped
        // extra, giving null when it is absent or mistyped.
        val aCopyIntentItem: ACopyIntentItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentItemReader.getACopyIntentItem(intent)
        } else {
            intent.getParcelableExtra<Parcelable>("extra_login_intent_item") as? ACopyIntentItem
        }

        // If no UserDto can be built from the current user and the cached entity, vipType falls
        // back to VipType.REGULAR.
        viewModel.state.value = viewModel.state.value.copy(
            vipType = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)?.vipType ?: VipType.REGULAR
        )

        // This runs on every onCreate, including recreation, while the view model outlives it.
        viewModel.loadItems()
        // The view model's events (the tip bar's subscription button) are carried out by EventCollector.
        lifecycleScope.launch { LifecycleCollector(this@RecycleBinActivity).run() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The empty collector only keeps uiState subscribed while STARTED.
                viewModel.state.collect { }
            }
        }
    }

    /*
     * Steps that LifecycleCollector runs while the page is started. The page's jobs stand in onCreate (the first
     * page, the state kept collected) and in DirectoryOperationActivity (the view model's events, toasts and picked
     * files), so these only hold their place until the page stops.
     */

    suspend fun initialLoad(viewModel: RecycleBinViewModel): Nothing = awaitCancellation()

    suspend fun sync(viewModel: RecycleBinViewModel): Nothing = awaitCancellation()

}
