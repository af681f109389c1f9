package edgetoedge

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

/** Draws the activity behind the system bars: androidx.activity's EdgeToEdge (Java name EdgeToEdge.enable). */
object EdgeToEdgeHelper {
    fun enable(activity: ComponentActivity) = activity.enableEdgeToEdge()

    /**
     * The decompiled form of a call with default arguments: a null style (or bit 1 of [defaults]) keeps
     * androidx's default status bar style; the navigation bar always keeps its default.
     */
    fun enableEdgeToEdge(activity: ComponentActivity, statusBarStyle: SystemBarStyle? = null, defaults: Int = 3) =
        if (statusBarStyle == null || defaults and 1 != 0) activity.enableEdgeToEdge() else activity.enableEdgeToEdge(statusBarStyle)
}

fun ComponentActivity.setupEdgeToEdge(statusBarStyle: SystemBarStyle? = null, defaults: Int = 3) =
    EdgeToEdgeHelper.enableEdgeToEdge(this, statusBarStyle, defaults)
