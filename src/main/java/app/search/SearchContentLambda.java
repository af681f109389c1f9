/*
 * Replays one of two SearchBasicTextFieldView composables, from SearchInputKt or
 * SearchChannelInputViewKt, as a Function2 over a Composer and an Integer; both take the same
 * seven stored arguments.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.search3.SearchChannelInputViewKt;

public final class SearchContentLambda implements Function2 {

    // Selects which composable this lambda recomposes.
    public final int kind;
    public final Modifier modifier;
    public final String text;
    public final List items;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 uses the SearchInputKt version; every other value uses the
        // SearchChannelInputViewKt one.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets bit 0 of the stored mask, so changed 4 is passed on as
                // updateChangedFlags(5).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Arguments go in field order: modifier, text, list, both Function1 callbacks,
                // then both Function0 actions.
                SearchInputKt.SearchBasicTextFieldView(this.modifier, this.text, this.items, this.firstCallback, this.secondCallback, this.firstAction, this.secondAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SearchChannelInputViewKt.SearchBasicTextFieldView(this.modifier, this.text, this.items, this.firstCallback, this.secondCallback, this.firstAction, this.secondAction, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Unlike the other search lambdas this class has typed fields, so wrong argument types fail at
     * compile time rather than in invoke; kind is the last parameter.
     */
    public SearchContentLambda(Modifier modifier, String str, List list, Function1 function1, Function1 function12, Function0 function0, Function0 function02, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
        this.text = str;
        this.items = list;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.firstAction = function0;
        this.secondAction = function02;
        this.changed = i;
    }
}
