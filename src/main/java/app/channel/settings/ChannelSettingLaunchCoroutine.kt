/*
 * Starts a coroutine in the caller's scope that runs the activity's collectEvents; cancelling that
 * scope cancels it.
 */
package app.channel.settings

import com.cloud.sophon.android.android.activities.channel.detail.setting.ChannelSettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun channelSettingLaunchCoroutine(scope: CoroutineScope, activity: ChannelSettingActivity) {
    scope.launch {
        activity.collectEvents()
    }
}
