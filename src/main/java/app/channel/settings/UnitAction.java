/*
 * Function0 that does nothing and returns Unit for every kind, since case 0 and default share one
 * branch; the two shared instances differ only in their kind.
 */
package app.channel.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitAction implements Function0 {
    public final int kind;

    public static final UnitAction EMPTY_ACTION = new UnitAction(0);

    public static final UnitAction EMPTY_ACTION_ALT = new UnitAction(1);

    public UnitAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            default:
                return Unit.INSTANCE;
        }
    }
}
