/*
 * Zero-argument click callback for the subscription screen. id picks which intent goes to the view
 * model and, for every id but 1, which analytics event is logged first.
 */
package app.subscription;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import analytics.AnalyticsPage;
import analytics.AnalyticsTracker;

public final class SubscriptionClickHandler implements Function0<Unit> {

    public final SubscriptionViewModel viewModel;
    public final int id;

    public SubscriptionClickHandler(SubscriptionViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }


    @Override
    public final Unit invoke() {
        // Cases match by value, not source order. 0 navigates to main me, 1 finishes without
        // logging, 2 creates an order, and 3 dismisses the retain dialog. Any other id, such as 5,
        // falls to default and sends ContinueWithRetainDialogEvent.
        switch (this.id) {
            case 1:
                this.viewModel.handleIntent(FinishedSubscriptionEvent.INSTANCE);
                return Unit.INSTANCE;

            default:
                AnalyticsTracker.INSTANCE.logRetentionClickContinue(AnalyticsPage.VIP_CENTER);
                this.viewModel.handleIntent(ContinueWithRetainDialogEvent.INSTANCE);
                return Unit.INSTANCE;
            case 0:
                // Logging runs before the intent, so the click is recorded even if handling the
                // intent throws.
                AnalyticsTracker.INSTANCE.logEvent("click_activity_banner_page_X", java.util.Collections.singletonMap("content", ""));
                this.viewModel.handleIntent(NavigateToMainMeEvent.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                AnalyticsTracker.INSTANCE.logEvent("click_activity_banner_page_pay", java.util.Collections.singletonMap("content", ""));
                this.viewModel.handleIntent(CreateOrderEvent.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                AnalyticsTracker.INSTANCE.logRetentionClickExit(AnalyticsPage.VIP_CENTER);
                this.viewModel.handleIntent(DismissRetainDialogEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
