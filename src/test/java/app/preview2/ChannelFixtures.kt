package app.preview2

import android.app.Activity
import app.api.CloudApiClient
import app.api.LazyServices
import app.channel2.ChannelRepository
import app.directory.uploadToDrive
import app.files.SharedDataCache
import app.nav.base.CommonUtils as NavCommonUtils
import brinevan.OnItemClick
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.channel.detail.brinevan.BrineVanListChannelActivity
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.results.ChannelResult
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A new channel [channelName] of the signed-in user, holding the drive file [name] added as the channel page adds it. */
fun channelHolding(channelName: String, name: String, bytes: ByteArray): ChannelListViewItem = runBlocking {
    val created = ChannelRepository.createGroup(ChannelRequest(channelName = channelName, channelAvatar = "", channelAvatarColor = "#F6D365,#FDA085"))
    val item = ChannelListViewItem.toListViewItem((created.data as ChannelResult).channel!!)
    val fileId = uploadToDrive(name, bytes)
    (LazyServices.getService() as CloudApiClient).uploadDiskFile(ChannelRequest(channelId = item.id, channelDirectoryId = "", fileIds = listOf(fileId)))
    item
}

/**
 * Opens [channel]'s folder page as the detail page does (the saved channel id, the cached folder item), taps the row
 * of [name] (OnItemClick -> LinkOpener.openPreviewChannel) and brings up the activity that the tap starts.
 */
fun openFromChannelPage(channel: ChannelListViewItem, name: String, millis: Long): Activity {
    NavCommonUtils.saveObject(RuntimeEnvironment.getApplication(), channel.id, "channelId")
    SharedDataCache.putData(DirectoryIntentItem(channelId = channel.id, stackId = null, fileName = channel.channelName.orEmpty(), directoryPath = "/", directoryId = ""), "extra_directory_intent_item")
    BrineVanListChannelActivity.channelListItem = channel
    val page = Launch.launch(Launch.intent(BrineVanListChannelActivity::class.java.name), 1500) as BrineVanListChannelActivity
    Launch.awaitUntil("file listed") { page.viewModel.uiState.value.directoryItems.any { it.fileName == name } }
    val app = shadowOf(RuntimeEnvironment.getApplication())
    while (app.nextStartedActivity != null) continue
    page.viewModel.onIntent(OnItemClick(page.viewModel.uiState.value.directoryItems.first { it.fileName == name }))
    Launch.idle(1000)
    return Launch.launch(app.nextStartedActivity ?: error("no preview started"), millis)
}
