/*
 * Replays one of three list composables when Compose restarts its scope: kind 0 calls
 * LanguageSelectList, kind 1 SelectionList, and kind 2 or any other value OptionList. Each
 * receives the captured flags with bit 0 set, the composer, the modifier, the item list and the
 * selection callback, in that order. The two constructors build the same object and differ only in
 * whether the list or the modifier comes first.
 */
package app.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.options.OptionListViews;
import app.selection.SelectionListViews;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchableComposeLambda implements Function2 {
    // Selects which composable this restart lambda calls again.
    public final int kind;
    public final Modifier modifier;
    public final List items;
    public final Function1 onSelect;
    /**
     * Changed flags from the original call, reused on every replay.
     */
    public final int flags;

    public SwitchableComposeLambda(Modifier modifier2, List list, Function1 function1, int i, int kind) {
        this.kind = kind;
        this.modifier = modifier2;
        this.items = list;
        this.onSelect = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The changed argument on the next line is only dereferenced, so null throws; its value is
        // not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    Modifier modifier2 = modifier;
                    Function1 onSelect = this.onSelect;
                    // The list and callback are passed through as captured; nothing here copies or
                    // checks them.
                    LanguageSelectViews.LanguageSelectList(updateChangedFlags, composer, modifier2, this.items, onSelect);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    Modifier modifier2 = modifier;
                    Function1 onSelect = this.onSelect;
                    SelectionListViews.SelectionList(updateChangedFlags, composer, modifier2, this.items, onSelect);
                    return Unit.INSTANCE;
                }
            // Kind 2 and the default branch make the same call.
            case 2:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    List items = this.items;
                    Function1 onSelect = this.onSelect;
                    OptionListViews.OptionList(updateChangedFlags, composer, modifier, items, onSelect);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    List items = this.items;
                    Function1 onSelect = this.onSelect;
                    OptionListViews.OptionList(updateChangedFlags, composer, modifier, items, onSelect);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Takes the list first, then the modifier; otherwise identical to the first constructor.
     */
    public SwitchableComposeLambda(List list, Modifier modifier2, Function1 function1, int i, int kind) {
        this.kind = kind;
        this.items = list;
        this.modifier = modifier2;
        this.onSelect = function1;
        this.flags = i;
    }
}
