package app.tile

/** A KeyedSource held together with its key. */
class KeyedSourceWrapper(val source: KeyedSource) {
    val key: String get() = source.key
}
