package output

/** How a child is written: as an element or as an attribute of its parent. */
enum class ElementKind { ELEMENT, ATTRIBUTE }
