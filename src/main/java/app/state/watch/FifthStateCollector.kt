/*
 * Collects changed snapshot values from ActionResetFileId1(this, 6) into ActionResetFileId2(this,
 * 7) until cancelled.
 */
package app.state.watch

import androidx.compose.runtime.snapshotFlow

suspend fun SubsamplingState.collectFifthState() {
    snapshotFlow(ActionResetFileId1(this, 6)).collect(ActionResetFileId2(this, 7))
}
