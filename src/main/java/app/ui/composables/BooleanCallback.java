/*
 * A one-argument callback that ignores its Boolean value and always asks the player's list-dialog
 * handler to show, passing true.
 */
package app.ui.composables;

import app.ui.toggle.AudioPlayerCallBack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanCallback implements Function1 {
    // selects which merged lambda body runs
    public final int classId;
    public final AudioPlayerCallBack toggle;

    public BooleanCallback(AudioPlayerCallBack toggle, int i) {
        this.classId = i;
        this.toggle = toggle;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (classId) {
            case 0:
                ((Boolean) obj).booleanValue();
                toggle.getShowPlayerListDialog().invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).booleanValue();
                toggle.getShowPlayerListDialog().invoke(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
