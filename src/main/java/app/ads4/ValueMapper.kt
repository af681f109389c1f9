package app.ads4

/**
 * Checks a value read for its owner: null accepts it, anything else is the reason it is refused
 * (TrieParser's setter; AdCallbacks implements it over a list of options).
 */
interface ValueMapper {
    fun convertValue(owner: Any?, newValue: Any?): Any?
}
