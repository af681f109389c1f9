/*
 * A DisposableEffectResult whose dispose does nothing, so leaving the composition releases
 * nothing.
 */
package app.sheet;

import androidx.compose.runtime.DisposableEffectResult;

public final class EmptyDisposableEffect implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
