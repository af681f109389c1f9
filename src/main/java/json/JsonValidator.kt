/*
 * Reports whether a string parses as a JSON object with org.json; arrays, bare values and empty
 * input all give false.
 */
package json

import org.json.JSONObject

object JsonValidator {
    @JvmStatic
    fun isValidJSON(jsonString: String): Boolean {
        if (jsonString.isEmpty()) {
            return false
        }
        return try {
            JSONObject(jsonString)
            true
        } catch (e: Exception) {
            false
        }
    }
}
