/*
 * Wraps an action as a zero-argument callback whose result depends on kind. Kinds 11 to 13 wrap
 * the action's result in CallFactoryClient, kind 20 first calls ServiceUtils.logTagFor, and other
 * kinds run the action and return Unit.
 */
package app.sheet

import app.lifecycle2.ServiceUtils
import app.log.LogTags
import app.network.CallFactoryClient
import okhttp3.Call

internal class ClickCallback(
    private val kind: Int,
    private val action: () -> Any?
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            // The cast throws ClassCastException if the action returns anything other than a
            // Call.Factory.
            11, 12, 13 -> CallFactoryClient(action() as Call.Factory)
            20 -> {
                ServiceUtils.logTagFor(LogTags.DEFAULT)
                // old user guide countdown finished
                action()
                Unit
            }
            else -> {
                action()
                Unit
            }
        }
    }

}
