/*
 * Collects changed snapshot values from ActionResetFileId1(this, 7) into ActionResetFileId2(this,
 * 8) until cancelled.
 */
package app.state.watch

import androidx.compose.runtime.snapshotFlow

suspend fun SubsamplingState.collectSixthState() {
    snapshotFlow(ActionResetFileId1(this, 7)).collect(ActionResetFileId2(this, 8))
}
