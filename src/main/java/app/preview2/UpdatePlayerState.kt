/*
 * Event with a new PlayerState and an error message that may be null.
 */
package app.preview2

import app.nav.base.CommonUtils
import com.cloud.sophon.android.android.models.enums.PlayerState

data class UpdatePlayerState(
    val state: PlayerState,
    val errorMessage: String?,
) : CommonUtils()
