/*
 * Trie node with labelled child edges and a flag marking that a whole string ends here.
 */
package parser

internal class TrieNode {
    val children = mutableListOf<Pair<String, TrieNode>>()
    var endOfWord = false
}
