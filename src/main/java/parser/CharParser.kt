/*
 * Reads an optional sign at index: '-' or '+' records true or false through isNegativeSetter and
 * advances by one, and any other character fails.
 */
package parser

import setters.BooleanSetter

internal class CharParser(val isNegativeSetter: BooleanSetter, val whatThisExpects: String) : Parser {
    override fun parse(context: ParseContext, input: String, index: Int): Any {
        // At the end of input, index comes back unchanged: nothing is read, and this is not a
        // failure.
        if (index >= input.length) return index
        val actual = input[index]
        val isNegativeSetter = this.isNegativeSetter
        when (actual) {
            '-' -> {
                isNegativeSetter(context, true)
                return index + 1
            }

            '+' -> {
                isNegativeSetter(context, false)
                return index + 1
            }

            else -> return ParseFailure(index, AdErrorState(this, actual))
        }
    }

    override fun toString() = whatThisExpects
}
