package netcache

/** The header lines of a response, by lower-case name. */
class ResponseHeaders(val data: Map<String, List<String>>)

/** The stored head of a cached response: its code, when it was asked for and received, and its headers. */
class CachedResponse(
    val code: Int,
    val sentRequestAtMillis: Long,
    val receivedResponseAtMillis: Long,
    val responseHeaders: ResponseHeaders,
    val body: ByteArray?,
    val contentType: String?,
)
