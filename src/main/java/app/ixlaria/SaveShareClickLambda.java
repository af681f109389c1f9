package app.ixlaria;

import androidx.compose.runtime.State;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import analytics.AnalyticsTracker;

/**
 * Save-button click handler. It reads the current list model to pick one of three analytics event
 * names, logs that event, then asks the view model to save to the cloud. The selection flags are
 * fixed at construction, while the model state is read at click time.
 */
public final class SaveShareClickLambda implements Function0 {
    public final boolean isSelectAll;
    public final boolean isChecked;
    public final ReceiveShareViewModel viewModel;
    public final State uiState;

    public SaveShareClickLambda(boolean isSelectAll,
                                boolean isChecked,
                                ReceiveShareViewModel viewModel,
                                State uiState) {
        this.isSelectAll = isSelectAll;
        this.isChecked = isChecked;
        this.viewModel = viewModel;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke() {
        String eventName;
        // Save-and-extract wins over the selection flags. Example: with isSaveAndExtract false,
        // isSelectAll false and isChecked true, the second branch gives "share_page_click_save".
        if (((IxlaRiaListModel) uiState.getValue()).isSaveAndExtract()) {
            eventName = "share_page_click_save_and_unzip";
        } else if (isSelectAll || isChecked) {
            eventName = "share_page_click_save";
        } else {
            eventName = "share_page_click_save_selected";
        }
        // The event is logged before the intent is dispatched, whichever name was chosen, with one
        // "content" parameter.
        AnalyticsTracker.INSTANCE.logEvent(eventName, MapsKt.mapOf(TuplesKt.to("content", "")));
        viewModel.handleIntent(OnSaveToCloudClick.INSTANCE);
        return Unit.INSTANCE;
    }
}
