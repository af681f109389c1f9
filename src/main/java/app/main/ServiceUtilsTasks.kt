package app.main

import app.lifecycle2.ServiceUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/** A channel shared by link: loads it and asks to join it (see joinChannelLambda). */
suspend fun ServiceUtils.launchAppSpecificTask(context: CoroutineContext, viewModel: MainViewModel, channelId: String) {
    if (channelId.isEmpty()) return
    withContext(context) { joinChannelLambda(viewModel) }
}
