/*
 * Wraps a login action as a no-argument Kotlin function that, when invoked, sends one fixed intent
 * to the owning view model.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionInvoker implements Function0 {
    public final int actionId;
    public final LoginViewModel owner;

    public ActionInvoker(LoginViewModel loginViewModel, int actionId) {
        this.actionId = actionId;
        this.owner = loginViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                this.owner.handleIntent(LoginIntent.RegisterIntent.INSTANCE);
                return Unit.INSTANCE;
            // Any id other than 0 lands here and sends the forgot-password intent.
            default:
                this.owner.handleIntent(LoginIntent.ForgotPasswordIntent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
