/*
 * Runs one fixed navigation request against the main "me" view model each time it is invoked. The
 * request is chosen from the case number captured at construction.
 */
package app.mainme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Sends the navigation intent selected by caseIndex to the view model.
public final class ActionDispatcher2 implements Function0 {
    public final int caseIndex;
    public final MainMeViewModel viewModel;


    public ActionDispatcher2(MainMeViewModel viewModel, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Cases 0, 1 and 2 all send NavigationToUserInfo. Any other value, negatives included,
        // sends NavigationToSubscription. Every branch returns Unit.INSTANCE.
        switch (caseIndex) {
            case 0:
                this.viewModel.handleIntent(NavigationToUserInfo.INSTANCE);
                return Unit.INSTANCE;

            case 1:
                this.viewModel.handleIntent(NavigationToUserInfo.INSTANCE);
                return Unit.INSTANCE;

            case 2:
                this.viewModel.handleIntent(NavigationToUserInfo.INSTANCE);
                return Unit.INSTANCE;

            default:
                this.viewModel.handleIntent(NavigationToSubscription.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
