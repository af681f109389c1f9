package app.channel.preview

import com.cloud.sophon.android.android.activities.channel.detail.preview.audio.PreviewAudioChannelActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 在给定作用域中启动 Activity 的各个收集协程
 */
fun PreviewAudioStartLambda(
    coroutineScope: CoroutineScope,
    activity: PreviewAudioChannelActivity,
) {
    // Each call gets its own launch because each suspends while collecting. Run in sequence, later
    // ones would never start. Cancelling the scope stops all three.
    coroutineScope.launch {
        activity.collectEvents(activity.viewModel)
    }

    coroutineScope.launch {
        activity.collectSharedFlow()
    }

    coroutineScope.launch {
        activity.pollPlaybackPosition()
    }
}
