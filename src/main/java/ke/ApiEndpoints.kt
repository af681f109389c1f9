package ke

/** URLs that the transfer code builds once from the hosts and then reuses. */
object ApiEndpoints {
    /** The chunk upload URL without its session id and chunk index; empty until the first chunk is sent. */
    var sessionUploadUrl: String = ""
}
