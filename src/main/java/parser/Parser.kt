package parser

/** What the parsers fill in while they read a date-time text. */
open class ParseContext

/** Reads one part of [input] from [index]: gives the index after it, or a ParseFailure. */
interface Parser {
    fun parse(context: ParseContext, input: String, index: Int): Any
}

/** A parse that failed at [position]; [message] builds the text when it is asked for. */
class ParseFailure(val position: Int, val message: () -> Any)

/** Orders a trie node's children by their key. */
internal class ChildComparator(val kind: Int) : Comparator<Pair<String, *>> {
    override fun compare(a: Pair<String, *>, b: Pair<String, *>): Int = a.first.compareTo(b.first)
}
