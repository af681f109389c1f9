/*
 * Collects changed snapshot values from ActionResetFileId1(this, 5) into ActionResetFileId2(this,
 * 6) until cancelled.
 */
package app.state.watch

import androidx.compose.runtime.snapshotFlow

suspend fun SubsamplingState.collectFourthState() {
    snapshotFlow(ActionResetFileId1(this, 5)).collect(ActionResetFileId2(this, 6))
}
