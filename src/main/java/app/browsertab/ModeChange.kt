package app.browsertab

import com.cloud.sophon.android.models.enums.TabModel
import w.AppContextHolder

/**
 * Replaces currentMode only; the tab lists are not reloaded.
 */
data class ModeChange(val tabModel: TabModel) : AppContextHolder()
