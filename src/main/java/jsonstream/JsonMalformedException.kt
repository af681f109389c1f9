package jsonstream

/** Malformed JSON: Gson's MalformedJsonException. */
typealias JsonMalformedException = com.google.gson.stream.MalformedJsonException
