/*
 * Matches the longest of a fixed set of strings at a position in the input and passes it to a
 * ValueMapper. The constructor builds a character trie and rejects empty or repeated strings.
 * compress then merges chains of single-child nodes into multi-character edges. parse walks edges
 * from the root and remembers the last position where a whole string ended.
 */
package parser

import app.ads4.ValueMapper
import app.navigation.KeyComparator

class TrieParser(strings: Collection<String>, val setter: ValueMapper, val whatThisExpects: String) :
    Parser {

    private val root = TrieNode()

    init {
        strings.forEach { str ->
            require(str.isNotEmpty()) { "Found an empty string in $whatThisExpects" }
            // Walks or extends the trie one character at a time, keeping each children list
            // ordered; a negative binarySearch result of -i-1 gives insertion point i.
            val node = str.fold(root) { node, c ->
                val index = node.children.binarySearch(comparison = KeyComparator(c.toString(), 1))
                return@fold if (index >= 0) {
                    node.children[index].second
                } else {
                    val newNode =
                        TrieNode()
                    node.children.add(-index - 1, c.toString() to newNode)
                    newNode
                }
            }
            require(!node.endOfWord) { "The string '$str' was passed several times" }
            node.endOfWord = true
        }
        compress(root)
    }

    /**
     * Children are compressed first, so a chain collapses fully: for the single string "abc", the
     * nodes a, b and c become one root edge "abc".
     */
    private fun compress(node: TrieNode) {
        node.children.forEach { compress(it.second) }
        node.children.run {
            map {
                val (k, v) = it
                if (v.endOfWord || v.children.size != 1) {
                    k to v
                } else {
                    val (nk, nv) = v.children.single()
                    "$k$nk" to nv
                }
            }.sortedWith(ChildComparator(1)).let {
                clear()
                addAll(it)
            }
        }
    }

    override fun parse(context: ParseContext, input: String, index: Int): Any {
        // got to the longest match
        var pos = index
        var node = root
        var prev: Int? = null
        // The <= lets a string that ends exactly at the end of the input be recorded.
        loop@ while (pos <= input.length) {
            if (node.endOfWord) prev = pos
            for (it in node.children) {
                val childKey = it.first
                node = it.second
                if (input.startsWith(childKey, pos)) {
                    pos += childKey.length
                    continue@loop
                }
            }
            break
        }
        // With "ab" and "abc", input "abcd" at 0 records prev as 2, then 3, so "abc" is taken.
        return if (prev != null) {
            val value = input.substring(index, prev)
            // A non-null result from convertValue is an error description and becomes a
            // ParseFailure; null returns the end position prev.
            setter.convertValue(context, value)?.let {
                ParseFailure(index) { "Can not interpret the string '$value' as $whatThisExpects: $it" }
            } ?: prev
        } else ParseFailure(index, TrieMismatchMessage(this, input, index, pos))
    }
}
