/*
 * Shows a list screen built from a directory item and an optional move list, both read from the
 * launching intent. The activity adds itself to the shared DirectoryStackIntents.activities list
 * in onCreate and removes itself in onDestroy, so the list holds it only between those calls. On
 * Android 13 and later the extras are read through helpers, and on older versions through
 * deprecated getParcelable calls. The view model gets its inputs before loadListType runs, and
 * RentaFenLifecycleCollector then runs in the lifecycle scope.
 */
package com.cloud.sophon.android.android.activities.rentafen

import app.ads4.DirectoryStackIntents
import analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.bot.binding.BackPressedCallback
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import app.rentafen.RentaFenLifecycleCollector
import app.rentafen.RentaFenListScreen
import rentafen.RentaFenListViewModel
import rentafen.getRentaFenList
import intents.getDirectoryItem
import kotlinx.coroutines.launch
import app.log.JsonLogger
import unnamed.setMapEntry
import com.cloud.sophon.android.android.models.intent.RentaFenIntentItem

class RentaFenListActivity : DirectoryOperationActivity() {

    override val viewModel: RentaFenListViewModel by viewModels()
    private val backPressedCallback = BackPressedCallback(this, 11)

    @Composable
    override fun ProvideContent() {
        RentaFenListScreen(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Add this activity to the activities list
        DirectoryStackIntents.activities.add(this)

        bindServiceIfNeeded()

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // On older versions the as? cast turns a missing or differently typed extra into null.
        val intentItem: DirectoryIntentItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getDirectoryItem() as DirectoryIntentItem?
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("extra_directory_intent_item") as? DirectoryIntentItem
        }
        val moveList: ArrayList<RentaFenIntentItem>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getRentaFenList(intent)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<RentaFenIntentItem>("extra_directory_move_list")
        }
        viewModel.setIntentItem(intentItem)
        // When there is no move list, setMoveList is not called.
        moveList?.let {
            viewModel.setMoveList(it)
        }

        JsonLogger.instance.logObjects("RentaFenListActivity", intentItem)

        // This runs on every creation, with no initialLoad flag checked first.
        viewModel.loadListType()

        lifecycleScope.launch {
            // The collector runs inside lifecycleScope, so its work is cancelled with that scope
            // when the activity is destroyed.
            RentaFenLifecycleCollector(this@RentaFenListActivity)()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Remove this activity from the activities list
        DirectoryStackIntents.activities.remove(this)
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, not only the first one.
        setMapEntry("content", "", AnalyticsTracker, "open_move_panel")
    }
}
