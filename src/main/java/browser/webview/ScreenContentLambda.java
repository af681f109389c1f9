/*
 * Restarts the browser web view composable when its recompose scope is invalidated. The instance
 * holds every argument of the original call plus two changed-flag words. invoke passes them back,
 * unchanged and in the same order, with the current composer, so the restarted call sees the same
 * view model, callbacks and lifecycle as the first one.
 */
package browser.webview;

import app.ads4.WebViewHolder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Re-invokes BrowserWebView with its captured arguments when the scope recomposes. */
public final class ScreenContentLambda implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final WebViewHolder viewModel;
    public final Function0 onBack;
    public final Function2 content;
    public final Function1 onValueChange;
    public final Function1 onSubmit;
    public final Function1 onError;
    public final Function1 onClick;
    public final Function1 onResult;
    public final androidx.lifecycle.Lifecycle lifecycle;
    /**
     * Eleven parameters are more than one changed word can describe, because each word covers
     * about ten, so a second word carries the flags for the rest.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public ScreenContentLambda(
            String title,
            Modifier modifier,
            WebViewHolder viewModel,
            Function0 onBack,
            Function2 content,
            Function1 onValueChange,
            Function1 onSubmit,
            Function1 onError,
            Function1 onClick,
            Function1 onResult,
            androidx.lifecycle.Lifecycle lifecycle,
            int changedFlags,
            int changedFlags2
    ) {
        this.title = title;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.content = content;
        this.onValueChange = onValueChange;
        this.onSubmit = onSubmit;
        this.onError = onError;
        this.onClick = onClick;
        this.onResult = onResult;
        this.lifecycle = lifecycle;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming changed value is only dereferenced, so null throws; its value is otherwise
        // ignored in favor of the captured words.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first word gets the lowest bit, because the recompose request lives in the
        // first flags word alone; the second word goes through updateChangedFlags without it.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        Function1 onResult = this.onResult;
        androidx.lifecycle.Lifecycle lifecycle = this.lifecycle;
        // The arguments must follow BrowserWebView's parameter order exactly; several share the
        // type Function1, so a misordered callback would still compile and run.
        BrowserWebViewKt.BrowserWebView(title, modifier, viewModel, onBack, content, onValueChange, onSubmit, onError, onClick, onResult, lifecycle, composer, updatedFlags, updatedFlags2, 0);
        return Unit.INSTANCE;
    }
}
