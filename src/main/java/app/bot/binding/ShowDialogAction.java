/*
 * Zero-argument callback that, on each call, sends its owning view model a new
 * ShowUnBindDialogEvent with show set to true, then returns Unit.
 */
package app.bot.binding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@SuppressWarnings("unchecked")
public final class ShowDialogAction implements Function0 {
    public final TelegramBindingViewModel owner;

    public ShowDialogAction(TelegramBindingViewModel owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        owner.handleIntent(new ShowUnBindDialogEvent(true));
        return Unit.INSTANCE;
    }
}
