/*
 * Closes the description activity two seconds after an Ended update arrives; any other update does
 * nothing.
 */
package app.description

import com.cloud.sophon.android.android.activities.channel.detail.setting.description.DescriptionActivity
import kotlinx.coroutines.delay

class FinishAfterDelayLambda(
    private val activity: DescriptionActivity
) : suspend (AudioProgressBarScopeUpdate) -> Unit {
    override suspend fun invoke(oldIndex: AudioProgressBarScopeUpdate) {
        if (oldIndex == AudioProgressBarScopeUpdate.Ended) {
            // delay suspends without blocking, and if the coroutine is cancelled during the wait,
            // finish is never reached.
            delay(2000)
            activity.finish()
        }
    }
}
