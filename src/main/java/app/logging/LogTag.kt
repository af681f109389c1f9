package app.logging

/** The app's default log tag, and the logger under it. */
const val TAG: String = app.log.LogTags.TAG

fun logTag(): Logger = app.log.LogTags.logTag()

/** Android's log under the name that the screens call it by. */
typealias Logcat = android.util.Log
