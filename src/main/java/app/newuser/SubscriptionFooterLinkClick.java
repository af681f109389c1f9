/*
 * Click handler that opens a footer link through the view model. It reads the footer list from the
 * current UI state value at click time and sends a NavigateToH5Page intent that carries both the
 * link's position and the link itself.
 */
package app.newuser;

import com.cloud.sophon.android.android.models.views.SubscriptionFooterLinks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.directory3.DirectoryOperationModel;
import app.directory3.DirectoryViewModel;
import app.directory3.NavigateToH5Page;

// Opens the footer link at position 0 or 2.
public final class SubscriptionFooterLinkClick implements Function0 {

    public final int index;

    public final NewUserViewModel viewModel;

    public SubscriptionFooterLinkClick(NewUserViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Index 0 opens the first link. Any other index, 1 included, opens the link at position 2,
        // so the list needs at least three entries for that path.
        switch (index) {
            case 0:
                // Assigning the NewUserViewModel to a DirectoryViewModel variable compiles, so it
                // is a subtype whose UI state flow and handleIntent are used here.
                DirectoryViewModel directoryViewModel = viewModel;
                SubscriptionFooterLinks link = (SubscriptionFooterLinks) ((DirectoryOperationModel) directoryViewModel.getUiStateFlow().getValue()).getFooterLinks().get(0);
                directoryViewModel.handleIntent(new NavigateToH5Page(0, link));
                return Unit.INSTANCE;
            default:
                directoryViewModel = viewModel;
                link = (SubscriptionFooterLinks) ((DirectoryOperationModel) directoryViewModel.getUiStateFlow().getValue()).getFooterLinks().get(2);
                directoryViewModel.handleIntent(new NavigateToH5Page(2, link));
                return Unit.INSTANCE;
        }
    }
}
