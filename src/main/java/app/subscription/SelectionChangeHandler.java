/*
 * Int callback that turns a selected index into a view-model intent. switchIndex 0 sends
 * UpdateSelectedProductEvent and any other value sends FooterLinkClickEvent, each built from the
 * same integer.
 */
package app.subscription;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionChangeHandler implements Function1<Integer, Unit> {
    public final SubscriptionViewModel viewModel;
    public final int switchIndex;

    public SelectionChangeHandler(SubscriptionViewModel subscriptionViewModel, int switchIndex) {
        this.switchIndex=switchIndex;
        this.viewModel = subscriptionViewModel;
    }

    @Override
    public final Unit invoke(Integer object) {
        switch (this.switchIndex) {
            case 0: {

                // Unboxing a null argument throws NullPointerException before any intent is sent.
                int intValue = (Integer) object;
                viewModel.handleIntent(new UpdateSelectedProductEvent(intValue));
                return Unit.INSTANCE;
            }
            default:              int intValue = (Integer) object;
                viewModel.handleIntent(new FooterLinkClickEvent(intValue));
                return Unit.INSTANCE;
        }

    }
}
