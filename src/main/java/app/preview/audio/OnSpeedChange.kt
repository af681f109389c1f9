/*
 * An intent carrying the playback speed the user picked for the audio preview.
 */
package app.preview.audio

import com.cloud.sophon.android.android.models.enums.PlaybackSpeed

data class OnSpeedChange(val speed: PlaybackSpeed) : PreviewAudioIntent()
