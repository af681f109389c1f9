/*
 * Zero-argument callback that hides the soft keyboard through TypefaceLoader and then sends a
 * search intent to SearchViewModel. Kind 0 sends OnLanmeZaItemClick; any other kind first calls
 * setMapEntry with the search-execute event name and then sends SubmitKeywordSearch.
 */
package search2;

import android.content.Context;

import analytics.AnalyticsTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ComposeHelperKt;

import app.webview.TypefaceLoader;

public final class SearchExecuteCallback implements Function0<Unit> {
    public final int kind;
    public final Context context;
    public final SearchViewModel sink;

    public SearchExecuteCallback(Context context, SearchViewModel sink, int kind) {
        this.kind = kind;
        this.context = context;
        this.sink = sink;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0 -> {
                TypefaceLoader.hideSoftKeyboard(context);
                OnLanmeZaItemClick intent = OnLanmeZaItemClick.INSTANCE;
                sink.handleIntent(intent);
                return Unit.INSTANCE;
            }
        }

        // Only the non-zero path makes this call, and it comes before the keyboard is hidden.
        ComposeHelperKt.setMapEntry("content", "", AnalyticsTracker.INSTANCE, "search_page_search_execute");
        TypefaceLoader.hideSoftKeyboard(context);
        SubmitKeywordSearch intent = SubmitKeywordSearch.INSTANCE;
        sink.handleIntent(intent);

        return Unit.INSTANCE;
    }
}
