/*
 * Zero-argument callback for list-wide buttons. When invoked, it passes one of three singleton
 * intents to TransferViewModel.handleIntent, chosen by the variant fixed at construction.
 */
package app.download.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListActionCallback implements Function0 {
    // 0 cancels all, 1 pauses all, any other value clears all
    public final int variant;
    public final TransferViewModel handler;

    public ListActionCallback(TransferViewModel handler, int variant) {
        this.variant = variant;
        this.handler = handler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The shared INSTANCE is sent, so no new object is built per click.
                this.handler.handleIntent(CancelAllClick.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.handler.handleIntent(PauseAllClick.INSTANCE);
                return Unit.INSTANCE;
            // Every value other than 0 and 1, negatives included, sends ClearAllClick.
            default:
                this.handler.handleIntent(ClearAllClick.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
