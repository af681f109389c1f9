package app.common

import output.ElementKind

/** The XML name of a serialized child, and whether it is written as an element or an attribute. */
interface XmlName {
    fun kind(): ElementKind
}
