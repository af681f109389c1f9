/*
 * Event object holding one PlaybackSpeed value for a speed change.
 */
package app.preview2

import app.nav.base.CommonUtils
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed

data class OnSpeedChange(val speed: PlaybackSpeed) : CommonUtils()
