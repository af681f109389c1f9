/*
 * Wraps a BotViewModel and a kind code into a no-argument callback that sends one intent per call:
 * kind 0 sends OnToFinishActivity, and every other kind, 1 included, sends OnTgClick.
 */
package app.bot;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchAction implements Function0 {

    /**
     * Fixed at construction; it alone decides which intent invoke sends.
     */
    public final int kind;
    public final BotViewModel handler;

    public DispatchAction(BotViewModel botViewModel, int kind) {
        this.kind = kind;
        this.handler = botViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {

            case 0: {
                OnToFinishActivity action = OnToFinishActivity.instance;
                this.handler.handleIntent(action);
                return Unit.INSTANCE;
            }

            case 1: {
                OnTgClick action = OnTgClick.instance;
                this.handler.handleIntent(action);
                return Unit.INSTANCE;
            }

            default: {
                OnTgClick action = OnTgClick.instance;
                this.handler.handleIntent(action);
                return Unit.INSTANCE;
            }
        }
    }
}
