/*
 * Captures every argument of RecommendChannelComposables.RecommendChannel: item and selection
 * lists, edit and select-all switches, options, share info and five callbacks. When invoked with a
 * Composer, it repeats that call so Compose can rerun it later. Both flag words are recomputed on
 * each invoke. The second invoke argument is ignored, and Unit is returned.
 */
package app.baseview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cloud.sophon.android.android.models.views.ShareInfoViewItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recompose lambda that calls RecommendChannel again with the captured arguments
public final class ShareListContentWrapper implements Function2 {
    /**
     * Both lists are stored by reference, so changes made to them after construction show up in
     * the next rerun.
     */
    public final ArrayList items;
    public final ArrayList selectedItems;
    public final boolean isEditable;
    public final boolean isSelectAll;
    public final List options;
    public final Function1 onItemClick;
    public final ShareInfoViewItem shareInfo;
    public final Function1 onShare;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final Function0 onConfirm;
    public final int changedFlags;
    public final int extraFlags;

    public ShareListContentWrapper(
            ArrayList items,
            ArrayList selectedItems,
            boolean isEditable,
            boolean isSelectAll,
            List options,
            Function1 onItemClick,
            ShareInfoViewItem shareInfo,
            Function1 onShare,
            Function1 onSelect,
            Function1 onDismiss,
            Function0 onConfirm,
            int changedFlags,
            int extraFlags
    ) {
        this.items = items;
        this.selectedItems = selectedItems;
        this.isEditable = isEditable;
        this.isSelectAll = isSelectAll;
        this.options = options;
        this.onItemClick = onItemClick;
        this.shareInfo = shareInfo;
        this.onShare = onShare;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object o1, Object arg2) {
        Composer composer = (Composer)o1;

        // The main flag word gets bit 0 set before updateChangedFlags to force the rerun; for
        // example, 8 becomes 9 first.
        int main = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Unlike main, this word also passes through updateChangedFlags, but without bit 0 added.
        // RecommendChannel takes two flag words because it has more parameters than fit in one.
        int extra = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);

        // The Composer goes after onConfirm, followed by the two recomputed flag words, in that
        // fixed order.
        RecommendChannelComposables.RecommendChannel(
                this.items,
                this.selectedItems,
                this.isEditable,
                this.isSelectAll,
                this.options,
                this.onItemClick,
                this.shareInfo,
                this.onShare,
                this.onSelect,
                this.onDismiss,
                this.onConfirm,
                composer,
                main,
                extra
        );

        return Unit.INSTANCE;
    }
}
