/*
 * Disposal result whose dispose does nothing, for effects that need no cleanup.
 */
package channel.detail.view;

import androidx.compose.runtime.DisposableEffectResult;

public final class EmptyDisposable implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
