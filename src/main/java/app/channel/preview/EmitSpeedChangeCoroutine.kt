/*
 * Wraps the chosen speed in OnChangeSpeedClick and emits it into the view model's playerEvents
 * when invoked from a coroutine.
 */
package app.channel.preview

import com.cloud.sophon.android.android.models.enums.PlaybackSpeed

class EmitSpeedChangeCoroutine(
        private val viewModel: PreviewAudioViewModel,
        private val speed: PlaybackSpeed
    ) {
        suspend operator fun invoke() {
            viewModel.playerEvents.emit(OnChangeSpeedClick(speed))
        }
    }
