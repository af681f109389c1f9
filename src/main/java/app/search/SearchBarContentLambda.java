/*
 * Replays one of three search or browser bars as a Function2 over a Composer and an Integer. Kind
 * 0 draws SearchInputView, kind 1 SearchChannelInputView, and any other kind the browser menu bar.
 * The first constructor serves the two text-input bars; the second fixes kind 2 and reuses the
 * callback fields for two more Function0 actions.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.browser.view.BrowserBottomMenuKt;

import app.search3.SearchChannelInputViewKt;

public final class SearchBarContentLambda implements Function2 {

    // Selects which composable this lambda recomposes.
    public final int kind;
    public final Object primaryArg;
    public final List items;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    /**
     * Holds a Function1 for kinds 0 and 1 and a Function0 for the browser menu bar, so its type is
     * read from kind.
     */
    public final Function firstCallback;
    public final Function secondCallback;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Both input views take the text, the list, the two Function1 callbacks and then
                // the three actions in stored order.
                SearchInputKt.SearchInputView((String) this.primaryArg, this.items, (Function1) this.firstCallback, (Function1) this.secondCallback, this.firstAction, this.secondAction, this.thirdAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SearchChannelInputViewKt.SearchChannelInputView((String) this.primaryArg, this.items, (Function1) this.firstCallback, (Function1) this.secondCallback, this.firstAction, this.secondAction, this.thirdAction, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // These casts need the second constructor; a Function1 stored by the first
                // constructor with kind 2 would throw ClassCastException here.
                Function0 function0 = (Function0) this.firstCallback;
                Function0 function02 = (Function0) this.secondCallback;
                // The three actions come first, then the two reused callback fields, giving five
                // Function0 arguments after the modifier and list.
                BrowserBottomMenuKt.BrowserMenuBar((Modifier) this.primaryArg, this.items, this.firstAction, this.secondAction, this.thirdAction, function0, function02, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes kind as its final argument, after the changed mask; meant for kinds 0 and 1, whose
     * branches cast primaryArg to String.
     */
    public SearchBarContentLambda(String str, List list, Function1 function1, Function1 function12, Function0 function0, Function0 function02, Function0 function03, int i, int i2) {
        this.kind = i2;
        this.primaryArg = str;
        this.items = list;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.changed = i;
    }

    public SearchBarContentLambda(Modifier modifier, List list, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, int i) {
        this.kind = 2;
        this.primaryArg = modifier;
        this.items = list;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.firstCallback = function04;
        this.secondCallback = function05;
        this.changed = i;
    }
}
