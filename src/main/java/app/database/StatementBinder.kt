/*
 * Binds captured values to a Statement at zero-based positions, with caseIndex, fixed at
 * construction, picking the layout. Each secondary constructor lists its parameters in bind order:
 * (String?, String?, Long) selects layout 0 and (String?, Long, String?) selects layout 4.
 */
package app.database

import app.db.schema.Statement
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel
import kotlin.jvm.internal.Ref

class StatementBinder(
    private val longArg: Long,
    private val arg1: Serializable?,
    private val arg2: Any?,
    private val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Example: StatementBinder("a", 7L, "b") binds "a" at 0, 7 at 1 and "b" at 2.
     */
    constructor(arg1: String?, longArg: Long, arg2: String?) : this(longArg, arg1, arg2, 4)

    constructor(arg1: String?, arg2: String?, longArg: Long) : this(longArg, arg1, arg2, 0)

    override fun invoke(args: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val statement = args as Statement
                // Position 0 always gets the constant 1, so the long argument shifts to position
                // 3.
                statement.bindLong(0, 1L)
                statement.bindString(1, arg1 as String?)
                statement.bindString(2, arg2 as String?)
                statement.bindLong(3, longArg)
                return Unit
            }

            // These indices are reachable only through the primary constructor; arg1 and arg2 must
            // be String or null, or the cast throws ClassCastException.
            1, 2, 3, 5, 6 -> {
                val statement = args as Statement
                statement.bindLong(0, longArg)
                statement.bindString(1, arg1 as String?)
                statement.bindString(2, arg2 as String?)
                return Unit
            }

            4 -> {
                val statement = args as Statement
                statement.bindString(0, arg1 as String?)
                statement.bindLong(1, longArg)
                statement.bindString(2, arg2 as String?)
                return Unit
            }

            else -> {
                // Any other variant passed the buffer on to a channel helper of ktor, which the served ktor keeps
                // private.
                throw UnsupportedOperationException("ktor channel helper: $longArg ${arg1 as Ref.LongRef} ${arg2 as WritableByteChannel} ${args as ByteBuffer}")
            }
        }
    }
}
