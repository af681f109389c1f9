/*
 * Event carrying a new player state with an error message that may be null.
 */
package app.channel.preview

import com.cloud.sophon.android.android.models.enums.AudioPlayerState
import base.AppContextHolder

data class UpdatePlayerState(
        val playStatus: AudioPlayerState,
        val errorMessage: String?
    ) : AppContextHolder()
