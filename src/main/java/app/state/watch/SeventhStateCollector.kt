/*
 * Collects changed snapshot values from ActionResetFileId1(this, 8) into ActionResetFileId2(this,
 * 9) until cancelled.
 */
package app.state.watch

import androidx.compose.runtime.snapshotFlow

suspend fun SubsamplingState.collectSeventhState() {
    snapshotFlow(ActionResetFileId1(this, 8)).collect(ActionResetFileId2(this, 9))
}
