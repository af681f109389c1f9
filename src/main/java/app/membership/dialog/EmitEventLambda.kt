/*
 * Pushes AnalyticsBackend into the paywall event flow; with no collector it is dropped.
 */
package app.membership.dialog

suspend fun PaywallViewModel.emitEvent() {
    mutableEventFlow.emit(AnalyticsBackend)
}
