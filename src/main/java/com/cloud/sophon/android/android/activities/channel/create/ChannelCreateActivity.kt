/*
 * Hosts the channel create and edit Compose screen and links it to ChannelEditViewModel. On create
 * and on each new intent, it puts a ChannelListViewItem extra into the view model state. Without
 * that extra, it asks the view model to load the channel whose id was saved under "channelId".
 * Bitmaps returned under the image request code go to the view model as ImageBitmapState. Each
 * event on eventFlow calls finish, which saves the item's id, passes the item on and opens the
 * detail screen.
 */
package com.cloud.sophon.android.android.activities.channel.create

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.channel.detail.DetailChannelActivity
import app.nav.base.CommonUtils
import app.ui.compose.AppContextHolder
import app.channel.create.ChannelCreateScreen
import app.channel.create.ChannelEditViewModel
import app.channel.create.ImageBitmapState
import kotlinx.coroutines.launch

class ChannelCreateActivity : BaseActivity() {


    private val viewModel: ChannelEditViewModel by viewModels()

    /**
     * Only results that carry this code reach the view model in onActivityResult.
     */
    private val pickImageRequestCode = 1112

    // Shows the view model's messages as toasts; never returns.
    suspend fun collectViewState() {
        collectStateFlow(viewModel)
    }

    /**
     * Every finish opens DetailChannelActivity. With no item in state, that screen gets no extra
     * and no id is saved.
     */
    override fun finish() {
        val channelItem = viewModel.uiState.value.channelListViewItem
        val intent = Intent(this@ChannelCreateActivity, DetailChannelActivity::class.java)
        if (channelItem != null) {
            // Persisting the id lets a later resolveChannelItem without an extra reload this
            // channel.
            CommonUtils.saveObject(
                this@ChannelCreateActivity,
                channelItem.id,
                "channelId"
            )
            intent.putExtra(
                "extra_channel_data_item_type",
                channelItem
            )
        }
        startActivity(intent)
        super.finish()
    }


    @Composable
    override fun ProvideContent() {
        ChannelCreateScreen(viewModel = viewModel)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == pickImageRequestCode) && (resultCode == RESULT_OK)) {
            data!!.extras
            @Suppress("DEPRECATION")
            val image = data.getParcelableExtra<Bitmap>("data")
            viewModel.handleIntent(ImageBitmapState(image!!))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        resolveChannelItem()
        lifecycleScope.launch {
            collectViewState()
        }
        // A dismiss or success event of the view model closes this screen.
        lifecycleScope.launch {
            viewModel.eventFlow.collect { finish() }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes resolveChannelItem read the new extra instead of the
        // launch one.
        setIntent(intent)
        resolveChannelItem()
    }

    private fun resolveChannelItem() {
        val channelItem: ChannelListViewItem? = intent?.let { source ->
            try {
                // API 33 and up use the typed getter. Older versions cast the untyped result,
                // which gives null for any other type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    source.getParcelableExtra("extra_channel_data_item_type", ChannelListViewItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    source.getParcelableExtra<Parcelable>("extra_channel_data_item_type") as? ChannelListViewItem
                }
            } catch (e: Exception) {
                // Any failure while reading is treated as no extra, so the saved id is used
                // instead.
                null
            }
        }

        if (channelItem != null) {
            // Writes the backing state directly and copies it, so only the item changes and the
            // other fields stay.
            val state = viewModel._uiState
            state.value = state.value.copy(channelListViewItem = channelItem)
        } else {
            // The cast to String throws if nothing, or a value that is not a String, was saved
            // under "channelId".
            viewModel.loadChannelList(
                ChannelListViewItem(
                    id = CommonUtils.loadObject(
                        AppContextHolder.getAppContext(),
                        "channelId"
                    ) as String
                )
            )
        }
    }
}
