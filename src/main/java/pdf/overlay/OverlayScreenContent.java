/*
 * Compose restart lambda that re-runs OverlayTabKt.overlayTabScreen with a modifier, two item
 * lists, an OverlayType, four single-argument callbacks and a retry callback, all captured at
 * construction. invoke casts its first argument to Composer and its second to Integer, recomputes
 * the changed flags and forwards the stored values in constructor order.
 */
package pdf.overlay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cloud.sophon.android.android.models.enums.OverlayType;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OverlayScreenContent implements Function2 {
    public final Modifier modifier;
    /**
     * Both lists are held by reference, so changes made to them after construction show up on the
     * next invoke.
     */
    public final ArrayList items;
    public final ArrayList extraItems;
    public final OverlayType type;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final Function1 onConfirm;
    public final Function1 onCancel;
    public final Function0 onRetry;
    public final int changedFlags;

    public OverlayScreenContent(Modifier modifier, ArrayList items, ArrayList extraItems,
                                OverlayType type, Function1 onSelect, Function1 onDismiss,
                                Function1 onConfirm, Function1 onCancel, Function0 onRetry,
                                int changedFlags) {
        this.modifier = modifier;
        this.items = items;
        this.extraItems = extraItems;
        this.type = type;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        Composer composer = (Composer) obj;
        ((Integer) changedObj).intValue();
        // The stored flags get bit 0 set before updateChangedFlags; a stored 8 goes in as 9, a
        // stored 9 unchanged.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

        // Argument order here must match overlayTabScreen's parameters, since items and extraItems
        // share a type and the Function1 callbacks are interchangeable to the compiler.
        OverlayTabKt.overlayTabScreen(
                this.modifier,
                this.items,
                this.extraItems,
                this.type,
                this.onSelect,
                this.onDismiss,
                this.onConfirm,
                this.onCancel,
                this.onRetry,
                composer,
                changedFlags
        );
        return Unit.INSTANCE;
    }
}
