/*
 * Passes the ref's element to action, reading it at each call so later writes to the ref are seen;
 * index makes no difference.
 */
package app.search

import kotlin.jvm.internal.Ref

class RefElementAction(
    val action: (String?) -> Unit,
    val txt: Ref.ObjectRef<out String?>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 ->{
                action(txt.element)
            }
            else ->{
                action(txt.element)
            }
        }
    }
}
