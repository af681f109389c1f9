/*
 * Emits an OnChangeSpeedClick event for the chosen speed on the view model's event flow.
 */
package app.preview

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed
import kotlinx.coroutines.CoroutineScope

class ChangeSpeedLambda(
    private val viewModel: PreviewVideoViewModel,
    private val speed: PlaybackSpeed
) { suspend operator fun invoke(scope: CoroutineScope) {
    try {
        viewModel.eventFlow.emit(OnChangeSpeedClick(speed))
    } catch (e: Exception) {
        ServiceUtils.logTagFor(scope)
        // A failed emit is logged here and not rethrown, so the caller carries on normally.
        JsonLogger.e("改变播放速度失败", e)
    }
}
}
