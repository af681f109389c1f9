package app.common

/** An element that takes one of several variants. */
interface ChannelActionIntent : XmlElement {
    val variants: Map<*, *>
}
