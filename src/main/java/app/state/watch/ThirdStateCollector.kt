/*
 * Collects changed snapshot values from ActionResetFileId1(this, 4) into ActionResetFileId2(this,
 * 5) until cancelled.
 */
package app.state.watch

import androidx.compose.runtime.snapshotFlow

suspend fun SubsamplingState.collectThirdState() {
    snapshotFlow(ActionResetFileId1(this, 4)).collect(ActionResetFileId2(this, 5))
}
