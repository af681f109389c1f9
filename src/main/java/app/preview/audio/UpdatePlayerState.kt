/*
 * Carries a new player status, with optional error text, as an audio intent.
 */
package app.preview.audio

import com.cloud.sophon.android.android.models.enums.AudioPlayerState

data class UpdatePlayerState(val playStatus: AudioPlayerState, val errorMessage: String?) : PreviewAudioIntent()
