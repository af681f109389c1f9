package app.window

import android.view.Window
import app.nav.base.CommonUtils

/** Light status-bar icons on a dark bar when [dark], else dark icons on a light bar. */
fun Window.isDarkStatusBar(dark: Boolean) = CommonUtils.setLightStatusBar(this, !dark)
