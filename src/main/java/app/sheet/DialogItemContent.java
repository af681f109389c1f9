/*
 * Restartable composable body that draws one of two subscription pieces: a pager for a dialog
 * type, or gradient text for a list. The constructor that is called fixes index. invoke then uses
 * index to cast content back to the matching type before it calls the composable with the stored
 * key and flags.
 */
package app.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import subscription.view.SubscriptionHeaderKt;

public final class DialogItemContent implements Function2 {

    /**
     * Set only by the constructors: 0 means content holds a SubscriptionDialogType, and 1 means it
     * holds a List.
     */
    public final int index;
    public final long key;
    public final Object content;
    public final int changedFlags;

    public DialogItemContent(final SubscriptionDialogType itemType, final long key, final int changedFlags) {
        this.index = 0;
        this.content = itemType;
        this.key = key;
        this.changedFlags = changedFlags;
    }

    public DialogItemContent(int changedFlags, List list, long key) {
        index = 1;
        this.key = key;
        this.content = list;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object object, final Object changed) {
        int index = this.index;
        Composer composer = (Composer) object;

        switch (index) {
            case 0 -> {
                ((Number) changed).intValue();
                // Bit 0 is forced on before updateChangedFlags, so stored flags of 4 are passed in
                // as 5.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SubscriptionBottomDialogKt.SubscriptionHorizontalPager((SubscriptionDialogType) content, key, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reached for index 1. content must be a List, or the cast throws ClassCastException.
            default -> {
                ((Number) changed).intValue();
                List<?> list = (List<?>) content;
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SubscriptionHeaderKt.GradientProText(key, list, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
