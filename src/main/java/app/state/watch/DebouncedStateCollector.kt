/*
 * Passes snapshot values from ActionResetFileId1(this, 9) to ActionResetFileId2(this, 10) once
 * they stay unchanged for 80 ms.
 */
package app.state.watch

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.debounce

suspend fun SubsamplingState.collectDebouncedState() {
    snapshotFlow(ActionResetFileId1(this, 9)).debounce(80L).collect(ActionResetFileId2(this, 10))
}
