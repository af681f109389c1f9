package browser.webview;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;

import app.player.Broadcaster;
import app.player.PlayerLifecycleObserver;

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
        // Kind 0 and any unlisted kind act the same, and only these branches accept a null owner.
        switch (kind) {
            case 0: {
                androidx.lifecycle.r_2 lifecycle = (androidx.lifecycle.r_2) owner;
                if (lifecycle != null) {
                    lifecycle.b((WebViewLifecycleObserver) listener);
                }
                break;
            }
            case 1:
                ((h5.n_2) owner).h.b((PlayerLifecycleObserver) listener);
                break;
            case 2: {
                // The list is read from the State when disposing, not when the effect began; an
                // empty list does nothing.
                for (h5.n_2 entry : (List<h5.n_2>) ((State) owner).getValue()) {
                    ((Broadcaster) listener).b().b(entry);
                }
                break;
            }
            default: {
                androidx.lifecycle.r_2 lifecycle = (androidx.lifecycle.r_2) owner;
                if (lifecycle != null) {
                    lifecycle.b((WebViewLifecycleObserver) listener);
                }
                break;
            }
        }
    }
}
