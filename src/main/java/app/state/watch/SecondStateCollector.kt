/*
 * Collects changed snapshot values from ActionResetFileId1(this, 3) into ActionResetFileId2(this,
 * 4) until cancelled.
 */
package app.state.watch

import androidx.compose.runtime.snapshotFlow

suspend fun SubsamplingState.collectSecondState() {
    snapshotFlow(ActionResetFileId1(this, 3)).collect(ActionResetFileId2(this, 4))
}
