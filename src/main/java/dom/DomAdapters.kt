package dom

import org.w3c.dom.Attr
import xml.XmlAttribute

/** Views of DOM nodes as the XML reader's types. */
object DomAdapters {
    fun wrap(attr: Attr): XmlAttribute = XmlAttribute(attr.namespaceURI, attr.localName ?: attr.name, attr.prefix, attr.value)
}
