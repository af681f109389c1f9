package setters

import parser.ParseContext

/** Stores a parsed flag (such as a sign) in the parse context. */
fun interface BooleanSetter {
    operator fun invoke(context: ParseContext, value: Boolean)
}
