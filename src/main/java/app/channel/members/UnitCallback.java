/*
 * Shared no-op Function0 that only returns Unit, for callers that need an empty action.
 */
package app.channel.members;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitCallback implements Function0 {
    public static final UnitCallback instance = new UnitCallback();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
