/*
 * Zero-argument callback that turns one UI action into one or two intents for a UserInfoViewModel,
 * chosen by an integer fixed at construction. invoke reads the variant, calls handleIntent on the
 * held view model and returns Unit; values 0 to 8 each map to a specific intent.
 */
package app.userinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventDispatcher implements Function0 {
    /**
     * Selects the branch in invoke; any value outside 0 to 8, including negatives, falls to the
     * default and sends LogoutToLogin.
     */
    public final int variant;
    public final UserInfoViewModel handler;

    public EventDispatcher(UserInfoViewModel handler, int i) {
        this.variant = i;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        UserInfoViewModel handler = this.handler;
        switch (i) {
            case 0:
                handler.handleIntent(new ShowBottomSheetDialog(false));
                return Unit.INSTANCE;
            case 1:
                // DeleteAccount is dispatched first and the dialog is then hidden with
                // ShowDeleteAccountDialog(false); variant 3 sends only the hiding intent.
                handler.handleIntent(DeleteAccount.INSTANCE);
                handler.handleIntent(new ShowDeleteAccountDialog(false));
                return Unit.INSTANCE;
            case 2:
                handler.handleIntent(new ShowBottomSheetDialog(true));
                return Unit.INSTANCE;
            case 3:
                handler.handleIntent(new ShowDeleteAccountDialog(false));
                return Unit.INSTANCE;
            case 4:
                handler.handleIntent(ResetNickname.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                handler.handleIntent(ResetEmail.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                handler.handleIntent(UserInfoIntent.NavigateToSubscriptionManagerActivity.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                handler.handleIntent(NavigateToLanguageActivity.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                handler.handleIntent(new ShowDeleteAccountDialog(true));
                return Unit.INSTANCE;
            default:
                handler.handleIntent(LogoutToLogin.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
