package app.faceimg

/** The avatar screen's one-off events, which StateEventCollector receives. */
sealed class AttributeSerializerParent {
    object Primary : AttributeSerializerParent()

    object Secondary : AttributeSerializerParent()
}
