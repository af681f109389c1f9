/*
 * Click handler for a subscription footer link: when run, it reads the footer links from the view
 * model's current UI state and sends a NavigateToH5Page intent carrying a list index and the link
 * at that index. Cases 0 and 2 use the first link, while case 1 and any other index use the third.
 */
package app.membership.dialog;

import com.cloud.sophon.android.android.models.views.SubscriptionFooterLinks;

import app.directory3.DirectoryOperationModel;
import app.directory3.DirectoryViewModel;
import app.directory3.NavigateToH5Page;
import app.splash.olduser.SubscriptionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FooterLinkClickAction implements Function0{
    public final int index;
    /**
     * Used as a DirectoryViewModel whose UI state flow holds a DirectoryOperationModel.
     */
    public final SubscriptionViewModel state;

    public FooterLinkClickAction(SubscriptionViewModel subscriptionViewModel, int i) {
        this.index = i;
        this.state = subscriptionViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                DirectoryViewModel directoryViewModel = this.state;
                // The links are read when clicked, not when the handler is built, and the cases
                // that ask for index 2 need at least three links in the list.
                directoryViewModel.handleIntent(new NavigateToH5Page(0, (SubscriptionFooterLinks) ((DirectoryOperationModel) directoryViewModel.getUiStateFlow().getValue()).getFooterLinks().get(0)));
                return Unit.INSTANCE;
            case 1:
                DirectoryViewModel directoryViewModel2 = this.state;
                directoryViewModel2.handleIntent(new NavigateToH5Page(2, (SubscriptionFooterLinks) ((DirectoryOperationModel) directoryViewModel2.getUiStateFlow().getValue()).getFooterLinks().get(2)));
                return Unit.INSTANCE;
            case 2:
                DirectoryViewModel directoryViewModel3 = this.state;
                directoryViewModel3.handleIntent(new NavigateToH5Page(0, (SubscriptionFooterLinks) ((DirectoryOperationModel) directoryViewModel3.getUiStateFlow().getValue()).getFooterLinks().get(0)));
                return Unit.INSTANCE;
            default:
                DirectoryViewModel directoryViewModel4 = this.state;
                directoryViewModel4.handleIntent(new NavigateToH5Page(2, (SubscriptionFooterLinks) ((DirectoryOperationModel) directoryViewModel4.getUiStateFlow().getValue()).getFooterLinks().get(2)));
                return Unit.INSTANCE;
        }
    }
}
