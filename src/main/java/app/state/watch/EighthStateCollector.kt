/*
 * Collects changed snapshot values from ActionResetFileId1(this, 10) into ActionResetFileId2(this,
 * 11) until cancelled.
 */
package app.state.watch

import androidx.compose.runtime.snapshotFlow

suspend fun SubsamplingState.collectEighthState() {
    snapshotFlow(ActionResetFileId1(this, 10)).collect(ActionResetFileId2(this, 11))
}
