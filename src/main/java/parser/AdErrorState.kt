/*
 * Builds the sign parser's failure text only when invoked, naming what was expected and the
 * character actually found.
 */
package parser

internal class AdErrorState(
    private val parser: CharParser,
    private val actual: Char
) : Function0<Any> {
    override fun invoke(): Any {
        return "Expected ${parser.whatThisExpects} but got $actual"
    }
}
