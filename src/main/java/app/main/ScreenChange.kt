package app.main

import app.navigation.MainScreenCallbacks
import com.cloud.sophon.android.android.models.enums.MainScreenType

/** The bottom tab that the main screen's navigation moved to. */
data class ScreenChange(val type: MainScreenType) : MainScreenCallbacks()
