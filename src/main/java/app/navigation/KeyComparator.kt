package app.navigation

/** Compares a keyed entry with [key], for a binary search over entries sorted by key. */
class KeyComparator(val key: String, val kind: Int) : (Pair<String, *>) -> Int {
    override fun invoke(entry: Pair<String, *>): Int = entry.first.compareTo(key)
}
