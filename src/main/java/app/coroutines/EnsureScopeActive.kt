package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/** Throws the scope's CancellationException when it has been cancelled, so a cancelled job stops here. */
fun ensureScopeActive(scope: CoroutineScope) = scope.ensureActive()
