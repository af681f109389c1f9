/*
 * Emits OnChangeSpeedClick with the given speed on the view model's events.
 */
package app.preview2

import com.cloud.sophon.android.android.models.enums.PlaybackSpeed

suspend fun speedChangeLambda(
    viewModel: PreviewPlayerViewModel,
    speed: PlaybackSpeed,
) {
    viewModel.events.emit(
        OnChangeSpeedClick(speed)
    )
}
