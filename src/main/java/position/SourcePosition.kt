/*
 * Records a column, line and offset in source text together with a kind, which decides whether
 * toString formats the position.
 */
package position


class SourcePosition {
    val kind: Int

    /**
     * Column, line and offset stay at 0.
     */
    constructor() {
        kind = 3
    }

    constructor(column: Int, line: Int, offset: Int, kind: Int) {
        this.kind = kind
        this.column = column
        this.line = line
        this.offset = offset
    }

    override fun toString(): String {
        // Kind 4 prints "line:column" or "@offset"; other kinds use the default text
        if (kind != 4) return super.toString()
        val sb = StringBuilder()
        if (line < 0) {
            if (offset >= 0) sb.append('@').append(offset)
            else sb.append("<unknown>")
        } else {
            sb.append(line)
            if (column >= 0) sb.append(':').append(column)
        }
        return sb.toString()
    }

    var offset = 0
    var column = 0
    var line = 0

}
