/*
 * Emits "stopped" when isStopped is true, otherwise "started", on events.
 */
package app.state.watch

suspend fun SubsamplingState.emitStartStop(isStopped: Boolean) {
    events.emit(if (isStopped) "stopped" else "started")
}
