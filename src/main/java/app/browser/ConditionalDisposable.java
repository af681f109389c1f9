/*
 * Compose disposal result: when the effect is disposed, it calls resumeLoading on the held
 * WebViewHolder unless keepAlive was true at construction.
 */
package app.browser;

import androidx.compose.runtime.DisposableEffectResult;

import app.ads4.WebViewHolder;

public final class ConditionalDisposable implements DisposableEffectResult {

    public final boolean keepAlive;

    public final WebViewHolder releaser;

    public ConditionalDisposable(boolean keepAlive, WebViewHolder releaser) {
        this.keepAlive = keepAlive;
        this.releaser = releaser;
    }

    @Override
    public final void dispose() {
        // With keepAlive true, dispose does nothing and leaves the holder untouched.
        if (!this.keepAlive) {
            this.releaser.resumeLoading();
        }
    }
}
