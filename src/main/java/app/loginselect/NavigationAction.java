/*
 * Click action that sends one shared singleton navigation intent to the login view model each time
 * it is invoked, with kind choosing which intent.
 */
package app.loginselect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
    public final LoginViewModel viewModel;
    public final int kind;

    public NavigationAction(LoginViewModel loginViewModel, int i) {
        this.kind = i;
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 goes to Google login, 1 to sign-up, 2 to Facebook sign-in, and any other value to
        // the login activity.
        switch (this.kind) {
            case 0:
                this.viewModel.handleIntent(NavigateToGoogleLogin.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.handleIntent(LoginSelectIntent.NavigateToSignUpActivity.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.handleIntent(NavigateToFaceBookSignIn.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.viewModel.handleIntent(LoginSelectIntent.NavigateToLoginActivity.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
