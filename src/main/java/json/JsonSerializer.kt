package json

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** Turns objects into JSON and back, with Gson. [kind] 1, the one that the code uses, keeps null fields out. */
class JsonSerializer(val kind: Int = 1) {
    private val gson: Gson = if (kind == 1) Gson() else GsonBuilder().serializeNulls().create()

    fun toJson(value: Any?): String = gson.toJson(value)

    fun serialize(value: Any?): String = toJson(value)

    fun <T> fromJson(type: Class<T>, json: String?): T = gson.fromJson(json, type)
}
