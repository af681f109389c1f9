/*
 * Bundles several one-argument lambdas in one class: kind picks the branch, and value is the
 * captured string each branch uses. Each branch casts row to its own type, so a row of the wrong
 * type throws ClassCastException.
 */
package app.database

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import app.db.schema.Statement
import javax.xml.namespace.QName

class ArgumentLambda(
    private val value: String?,
    public val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(row: Any?): Any? = when (kind) {
        0 -> {
            val statement = row as Statement
            statement.bindString(
                index = 0,
                string = value,
            )
        }

        1 -> {
            val number = row as Int
            // String? plus Int concatenates, so value "p" with row 7 gives "p7", and a null value
            // gives "null7".
            value + number
        }

        2 -> {
            // Value "ns", key "id" and entry value 5 yield {ns}id = "5".
            val entry = row as Map.Entry<*, *>
            "{$value}" + (entry.key as String) + " = \"" + entry.value + '"'
        }

        3 -> {
            val entry = row as Map.Entry<*, *>
            (entry.key as QName).namespaceURI == value
        }

        // Kind 4 was a lambda of ktor's TLS digest, which the served ktor does not have.
        4 -> throw UnsupportedOperationException("ktor TLS digest lambda: $value $row")

        5 -> {
            val semantics = row as SemanticsPropertyReceiver
            // value!! throws when value is null; the else branch skips a null description instead.
            semantics.contentDescription = value!!
            semantics.role = Role.Image
            Unit
        }

        else -> {
            val semantics = row as SemanticsPropertyReceiver
            value?.let { semantics.contentDescription = it }
            semantics.role = Role.Image
            Unit
        }
    }
}
