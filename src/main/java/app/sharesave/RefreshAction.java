/*
 * Wraps a ShareSaveResultViewModel as a no-argument Function0 so its onViewInFolderClick can be
 * passed to UI code as a click callback; invoke returns Unit.
 */
package app.sharesave;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshAction implements Function0 {
    public final int kind;
    public final ShareSaveResultViewModel owner;

    public RefreshAction(ShareSaveResultViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Both branches, kind 0 or any other value, call onViewInFolderClick on the owner.
        switch (kind) {
            case 0:
                owner.onViewInFolderClick();
                return Unit.INSTANCE;
            default:
                owner.onViewInFolderClick();
                return Unit.INSTANCE;
        }
    }
}
