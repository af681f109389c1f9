package brinevan

import app.channel.actions.ChannelDirectoryViewModel
import com.cloud.sophon.android.android.activities.channel.detail.brinevan.BrineVanListChannelActivity
import kotlinx.coroutines.awaitCancellation

/*
 * The view model's navigation events, toasts and picked files: DirectoryOperationActivity collects
 * them from onCreate for the activity's whole life, so these collectors only hold their place in
 * the lifecycle until it stops.
 */

suspend fun BrineVanListChannelActivity.collectFlowState(viewModel: ChannelDirectoryViewModel): Nothing = awaitCancellation()

suspend fun BrineVanListChannelActivity.observeViewModel(viewModel: ChannelDirectoryViewModel): Nothing = awaitCancellation()

suspend fun BrineVanListChannelActivity.collectStateFlow(viewModel: ChannelDirectoryViewModel): Nothing = awaitCancellation()
