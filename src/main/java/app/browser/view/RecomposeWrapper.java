/*
 * Replays one of two DirectoryListRowText composables with a stored text and colour when Compose
 * invokes this Function2. Variant 0 calls the version in DownloadTasksBottomSheet2Kt, and any
 * other variant calls the one in DirectoryListItemKt. Both paths pass the stored change flags,
 * with bit 0 set, through updateChangedFlags.
 */
package app.browser.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.home2.DirectoryListItemKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeWrapper implements Function2 {
    public final int variant;

    public final int changedBits;
    public final String text;
    public final long color;

    /**
     * The first int is the change flags and the second picks the variant, which is the reverse of
     * the field order.
     */
    public RecomposeWrapper(int i, int i2, long j, String str) {
        this.variant = i2;
        this.text = str;
        this.color = j;
        this.changedBits = i;
    }

    @Override
    // from class: kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        Composer comp = (Composer) p1;
        ((Integer) p2).intValue();
        switch (variant) {
            case 0:
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                DownloadTasksBottomSheet2Kt.DirectoryListRowText(this.text, this.color, comp, changedFlags);
                return Unit.INSTANCE;
            default:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                DirectoryListItemKt.DirectoryListRowText(this.text, this.color, comp, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
