package app.h5.state

import app.ui.compose.AppUtils

/**
 * Map values may be null. Data class equality compares the map contents.
 */
data class JsEventCallback(val eventName: String, val data: Map<String, Any?>) : AppUtils()

/** The page has finished loading: the H5 screen stops its loading state. */
val ResetEvent = JsEventCallback("RESET", emptyMap())
