/*
 * Cleanup for a Compose disposable effect as it leaves composition. Kind 0 and the default kind
 * detach a WebViewLifecycleObserver from a Lifecycle, so the observer gets no more events once its
 * composable is gone.
 */
package browser.webview;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;


import java.util.List;

/* Cleanup for disposable effects, selected by kind. */
public final class EffectDisposer implements DisposableEffectResult {
    public final int kind;
    public final Object owner;
    public final Object listener;

    public EffectDisposer(int kind, Object owner, Object listener) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0: {
                androidx.lifecycle.Lifecycle lifecycle = (androidx.lifecycle.Lifecycle) owner;
                // A null owner makes dispose do nothing; otherwise owner must be a Lifecycle and
                // listener a WebViewLifecycleObserver, or the casts throw.
                if (lifecycle != null) {
                    lifecycle.removeObserver((WebViewLifecycleObserver) listener);
                }
                break;
            }
            case 1:
            case 2:
                // Kinds 1 and 2 disposed the obfuscated navigation back-stack entries (h5.n_2) of
                // a library that this build does not have.
                throw new UnsupportedOperationException("EffectDisposer kind " + kind);
            // Every kind other than 0, 1 and 2, including negative values, is handled exactly like
            // kind 0.
            default: {
                androidx.lifecycle.Lifecycle lifecycle = (androidx.lifecycle.Lifecycle) owner;
                if (lifecycle != null) {
                    lifecycle.removeObserver((WebViewLifecycleObserver) listener);
                }
                break;
            }
        }
    }
}
