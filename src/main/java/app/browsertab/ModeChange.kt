package app.browsertab

import com.cloud.sophon.android.models.enums.TabModel
import w.AppContextHolder

/**
 * Replaces currentMode and loads that mode's tab list.
 */
data class ModeChange(val tabModel: TabModel) : AppContextHolder()
