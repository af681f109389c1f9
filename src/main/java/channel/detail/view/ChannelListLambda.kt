package channel.detail.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.channel.detail.DetailChannelModel
import app.channel.detail.DirectoryViewModel
import app.channel.detail.DirectoryOperationClickEvent
import com.cloud.sophon.android.android.models.enums.DirectoryOperationType
import app.log.JsonLogger
import lists.addListHeader

class ChannelListLambda(private val viewModel: DirectoryViewModel,private val state:State<DetailChannelModel>):  Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.addListHeader()
        JsonLogger.log("state.channelList.size==========" + this@ChannelListLambda.state.value.directoryItems.size)
        // Read once so the item count and the list given to each item come from the same state
        // value.
        val channelList = this@ChannelListLambda.state.value.directoryItems
        // Every entry shares the "Message" content type, so Compose can reuse item compositions
        // between them.
        lazyListScope.items(channelList.size, contentType = {
            "Message"
        }, itemContent = DirectoryItemLambda(
            viewModel,
            channelList
        )
        )
    }
}

class DirectoryOperationLambda(private val viewModel: DirectoryViewModel,private val state:State<DetailChannelModel>):  Function1<DirectoryOperationType, Unit> {
    override fun invoke(type: DirectoryOperationType) {
        val selectList = this@DirectoryOperationLambda.state.value.selectList
        // Sends the selection as it stands at the moment the operation is clicked.
        viewModel.handleIntent(DirectoryOperationClickEvent(type, selectList))
    }
}
