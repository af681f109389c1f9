/*
 * Declares a suspend CoroutineScope block that does nothing when run.
 */
package app.channel.settings

import kotlinx.coroutines.CoroutineScope

private val EmptySuspendLambda: suspend CoroutineScope.() -> Unit = {}
