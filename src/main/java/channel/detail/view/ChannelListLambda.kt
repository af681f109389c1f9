/*
 * Both function objects are bound to a DirectoryViewModel and the page's DetailChannelModel state.
 * One fills a lazy list with the channel rows, and the other sends a chosen directory operation to
 * the view model. Each reads state.value when it is called, so it sees the latest state.
 */
package channel.detail.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.channel.detail.DetailChannelModel
import app.channel.detail.DirectoryViewModel
import app.channel.detail.OnOperationClick
import app.channel.detail.channelListContent
import com.cloud.sophon.android.android.models.enums.DirectoryOperationType
import app.log.JsonLogger

/** The channel's rows, as the list content of the detail page. */
class ChannelListLambda(private val viewModel: DirectoryViewModel,private val state:State<DetailChannelModel>):  Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // Logs the row count every time the list content is built.
        JsonLogger.log("state.channelList.size==========" + this@ChannelListLambda.state.value.directoryItems.size)
        lazyListScope.channelListContent(state.value, viewModel)
    }
}

class DirectoryOperationLambda(private val viewModel: DirectoryViewModel,private val state:State<DetailChannelModel>):  Function1<DirectoryOperationType, Unit> {
    override fun invoke(type: DirectoryOperationType) {
        // The selection is read at click time and sent together with the operation type.
        val selectList = this@DirectoryOperationLambda.state.value.selectDirectoryItems
        viewModel.handleIntent(OnOperationClick(type, selectList))
    }
}
