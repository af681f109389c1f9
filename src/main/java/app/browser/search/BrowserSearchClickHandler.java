/*
 * Turns a click into intents sent to BrowserSearchViewModel.onIntent, with classId picking which
 * intents a given instance sends.
 */
package app.browser.search;

import analytics.AnalyticsTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ComposeHelperKt;

public final class BrowserSearchClickHandler implements Function0 {
    // selects which intent this click sends
    public final int classId;
    public final BrowserSearchViewModel viewModel;

    public BrowserSearchClickHandler(BrowserSearchViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Logs the input-clear event with an empty "content" entry through
                // AnalyticsTracker before the current key is cleared.
                ComposeHelperKt.setMapEntry("content", "", AnalyticsTracker.INSTANCE, "clear_browser_search_page_input_box");
                this.viewModel.onIntent(ClearBrowserCurrentKey.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.onIntent(OnLanmeZaItemClick.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.onIntent(FinishActivity.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                // History removal is sent first, then a fresh UpdateBrowserDeleteDialogVisibility,
                // so the dialog update always follows the removal.
                BrowserSearchViewModel browserSearchViewModel = this.viewModel;
                browserSearchViewModel.onIntent(RemoveBrowserHistory.INSTANCE);
                browserSearchViewModel.onIntent(new UpdateBrowserDeleteDialogVisibility());
                return Unit.INSTANCE;
            default:
                // Ids above 3 or below 0 only send the dialog visibility intent, without removing
                // history.
                this.viewModel.onIntent(new UpdateBrowserDeleteDialogVisibility());
                return Unit.INSTANCE;
        }
    }
}
