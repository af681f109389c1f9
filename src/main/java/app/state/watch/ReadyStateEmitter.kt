/*
 * Emits a readiness event on events whose text ends with the given tag.
 */
package app.state.watch

suspend fun SubsamplingState.emitReadyState(tag: String) {
    events.emit("refreshReadyState:$tag")
}
