/*
 * Builds TrieParser's mismatch text lazily, quoting the input from start up to end, where matching
 * stopped.
 */
package parser

internal class TrieMismatchMessage(
    val owner: TrieParser,
    val input: String,
    val start: Int,
    val end: Int
) : Function0<Any> {
    override fun invoke(): Any =
        "Expected ${owner.whatThisExpects} but got ${input.subSequence(start, end)}"
}
