package jsonsupport

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader

/** Reads the next JSON value of a stream as a tree (Gson's JsonParser). */
object JsonStreamParser {
    @JvmStatic
    fun parse(reader: JsonReader): JsonElement = JsonParser.parseReader(reader)
}
