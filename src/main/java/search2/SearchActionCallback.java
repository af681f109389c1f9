/*
 * Zero-argument callback that turns a UI action into a search intent and passes it to
 * SearchViewModel's handleIntent; kind, fixed at construction, picks the intent. Three kinds first
 * call ComposeHelperKt.setMapEntry with an event name and AnalyticsTracker.INSTANCE before
 * sending. Kinds 0 and 6 build a new ShowDeleteSearchHistoryDialog, and the other kinds send
 * shared singletons.
 */
package search2;

import analytics.AnalyticsTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ComposeHelperKt;

public final class SearchActionCallback implements Function0<Unit> {
    public final int kind;
    public final SearchViewModel sink;

    public SearchActionCallback(SearchViewModel sink, int kind) {
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0 -> {
                // Kind 0 sends isShow true and kind 6 sends isShow false; intents with the same
                // flag compare equal.
                ShowDeleteSearchHistoryDialog intent = new ShowDeleteSearchHistoryDialog(true);
                sink.handleIntent(intent);
                return Unit.INSTANCE;
            }
            case 1 -> {
                // This runs before handleIntent, so the call has already happened even if handling
                // the intent later throws.
                ComposeHelperKt.setMapEntry("content", "", AnalyticsTracker.INSTANCE, "clear_search_page_input_box");
                ClearSearchText intent = ClearSearchText.INSTANCE;
                sink.handleIntent(intent);
                return Unit.INSTANCE;
            }
            case 2 -> {
                CancelSearch intent = CancelSearch.INSTANCE;
                sink.handleIntent(intent);
                return Unit.INSTANCE;
            }
            case 3 -> {
                ComposeHelperKt.setMapEntry("content", "", AnalyticsTracker.INSTANCE, "click_search_all_history");
                ClearAllSearchHistory intent = ClearAllSearchHistory.INSTANCE;
                sink.handleIntent(intent);
                return Unit.INSTANCE;
            }
            case 4 -> {
                ComposeHelperKt.setMapEntry("content", "", AnalyticsTracker.INSTANCE, "click_search_history");
                RemoveSearchHistory intent = RemoveSearchHistory.INSTANCE;
                sink.handleIntent(intent);
                return Unit.INSTANCE;
            }
            case 5 -> {
                RefreshDirectoryList intent = RefreshDirectoryList.INSTANCE;
                sink.handleIntent(intent);
                return Unit.INSTANCE;
            }
            case 6 -> {
                ShowDeleteSearchHistoryDialog intent = new ShowDeleteSearchHistoryDialog(false);
                sink.handleIntent(intent);
                return Unit.INSTANCE;
            }
            case 7 -> {
                OnShowChannelAll intent = OnShowChannelAll.INSTANCE;
                sink.handleIntent(intent);
                return Unit.INSTANCE;
            }
        }

        // Kind 8 and any kind outside 0 to 7, negatives included, fall through to OnShowFileAll.
        OnShowFileAll intent = OnShowFileAll.INSTANCE;
        sink.handleIntent(intent);

        return Unit.INSTANCE;
    }
}
