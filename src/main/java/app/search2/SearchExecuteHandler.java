/*
 * Callback tied to one SearchViewModel and Context at construction; both branches hide the soft
 * keyboard through TypefaceLoader before sending their value, so the keyboard is dismissed ahead
 * of the view model reacting.
 */
package app.search2;

import analytics.AnalyticsTracker;
import android.content.Context;
import app.webview.TypefaceLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.ComposeHelperKt;

/**
 * Keyboard action handler. caseIndex 0 sends OnLanmeZaItemClick; any other value records an
 * analytics event and submits the keyword search.
 */
public final class SearchExecuteHandler implements Function0<Unit> {
    /**
     * Only 0 is special; every other value, negative ones included, takes the default branch.
     */
    public final int caseIndex;
    public final Context context;
    public final SearchViewModel emitter;

    public SearchExecuteHandler(Context context2, SearchViewModel searchViewModel, int i) {
        this.caseIndex = i;
        this.context = context2;
        this.emitter = searchViewModel;
    }

    public final Unit invoke() {
        switch (this.caseIndex) {
            case 0:
                TypefaceLoader.hideSoftKeyboard(this.context);
                this.emitter.handleSearchIntent(OnLanmeZaItemClick.INSTANCE);
                break;
            default:
                // Order here is analytics event first, then keyboard hiding, then the keyword
                // search submission.
                ComposeHelperKt.setMapEntry("content", "", AnalyticsTracker.INSTANCE, "search_page_search_execute");
                TypefaceLoader.hideSoftKeyboard(this.context);
                this.emitter.handleSearchIntent(SubmitKeywordSearch.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
