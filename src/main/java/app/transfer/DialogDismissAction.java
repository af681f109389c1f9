/*
 * A callback bound to a TransferViewModel that closes the dialog by sending
 * UpdateShareEnjoyDialogVisible(false).
 */
package app.transfer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissAction implements Function0 {
  public final int variant;
  public final TransferViewModel viewModel;
  public DialogDismissAction(TransferViewModel viewModel, int variant) {
    this.variant = variant;
    this.viewModel = viewModel;
  }
  @Override
  public final Object invoke() {
    switch (variant) {
      case 0:
        viewModel.handleIntent(new UpdateShareEnjoyDialogVisible(false));
        return Unit.INSTANCE;
      // Other variants send NavigateToWebActivity first and only then send the hide request, so
      // the view model handles the navigation request before the hide request.
      default:
        viewModel.handleIntent(NavigateToWebActivity.INSTANCE);
        viewModel.handleIntent(new UpdateShareEnjoyDialogVisible(false));
        return Unit.INSTANCE;
    }
  }
  }
