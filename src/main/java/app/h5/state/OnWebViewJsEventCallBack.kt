package app.h5.state

import app.ui.compose.AppUtils

/**
 * Map values may be null. Data class equality compares the map contents.
 */
data class OnWebViewJsEventCallBack(val eventName: String, val data: Map<String, Any?>) : AppUtils()
