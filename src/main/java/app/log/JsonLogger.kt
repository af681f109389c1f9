package app.log

import app.lifecycle2.ServiceUtils
import helpers.ModifierHelpers
import json.JsonSerializer

object JsonLogger : Logger("JsonLogger") {
    @get:JvmName("instanceRef")
    val instance: JsonLogger get() = this

    fun getInstance(): JsonLogger = this

    /** The logger as the callers that read JsonLogger.Companion.instance name it. */
    object Companion {
        val instance: JsonLogger get() = JsonLogger
    }

    @JvmStatic
    fun log(message: String) = d(message)

    @JvmStatic
    fun loadAd(message: String) = d(message)

    @JvmStatic
    fun logVerbose(message: String) {
        // Verbose messages are dropped.
        return
    }

    override fun logObjects(vararg data: Any?) {
        ServiceUtils.handle(this)
        // The vararg array is serialized as a whole, so the output is a JSON array of all
        // arguments.
        ModifierHelpers.log("===GsonLog==", JsonSerializer(1).toJson(data))
    }

    fun logWarning(message: String) {
        // Warnings are dropped.
        return
    }

    // The exception's message and stack trace are evaluated but not emitted.
    fun logError(message: String, e: Exception?) {
        if (e != null) {
            e.message
            e.stackTraceToString()
        }
    }
}
