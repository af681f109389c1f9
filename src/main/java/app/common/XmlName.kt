package app.common

import kotlinx.serialization.descriptors.SerialDescriptor
import output.ElementKind

/**
 * The name of one child of a serial type being written as XML: how it is written (element or attribute), and
 * the type it belongs to described element by element (AppUtils.describeElement).
 */
interface XmlName {
    fun kind(): ElementKind

    val info: XmlNameInfo

    fun decompose(index: Int): XmlElement
}

/** The descriptor of the type being described. */
class XmlNameInfo(val descriptor: SerialDescriptor)

/** One element of the type, named by its label. */
interface XmlElement {
    fun label(): Any
}
