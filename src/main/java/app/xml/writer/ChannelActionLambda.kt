package app.xml.writer

/** Writer helpers. */
object ChannelActionLambda {
    /** Starts an element, with its prefix only when it names one. */
    @JvmStatic
    fun smartStartTag(writer: ChannelMemberList, namespace: String?, localName: String, prefix: String?) {
        writer.startTag(namespace, localName, prefix?.takeIf { it.isNotEmpty() })
    }
}
