/*
 * Collects changed snapshot values from ActionResetFileId1(this, 0) into ActionResetFileId2(this,
 * 0) until cancelled.
 */
package app.state.watch

import androidx.compose.runtime.snapshotFlow

suspend fun SubsamplingState.collectFirstState() {
    snapshotFlow(ActionResetFileId1(this, 0)).collect(ActionResetFileId2(this, 0))
}
