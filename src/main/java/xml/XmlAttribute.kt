package xml

/** An XML attribute read from a DOM attribute node. */
class XmlAttribute(val namespaceUri: String?, val localName: String, val prefix: String?, val value: String)
