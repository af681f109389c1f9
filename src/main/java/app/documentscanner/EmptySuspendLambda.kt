/*
 * Suspend function that returns at once, doing nothing and never suspending.
 */
package app.documentscanner

internal suspend fun emptySuspendLambda() {
    return
}
