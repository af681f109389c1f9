package jsonstream

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.Reader

/** Gson's streaming reader, with its leniency as a property and the end of the document as token 10. */
class JsonStreamReader(reader: Reader) : JsonReader(reader) {
    // The setter takes another JVM name: JsonReader already has setLenient(boolean), which it calls.
    @Suppress("DEPRECATION")
    @set:JvmName("assignLenient")
    var lenient: Boolean
        get() = isLenient
        set(value) { isLenient = value }

    fun peekToken(): Int {
        val token = peek()
        return if (token == JsonToken.END_DOCUMENT) 10 else token.ordinal
    }
}
