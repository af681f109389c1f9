package app.xml.writer

/** A streaming XML writer: the calls that CommonUtils.writeNode makes to serialize a DOM node. */
interface ChannelMemberList {
    fun startTag(namespace: String?, localName: String, prefix: String?)
    fun attribute(namespace: String?, name: String, prefix: String?, value: String)
    fun endTag(namespace: String?, localName: String)
    fun text(text: String)
    fun cdsect(text: String)
    fun comment(text: String)
    fun processingInstruction(text: String)
}
