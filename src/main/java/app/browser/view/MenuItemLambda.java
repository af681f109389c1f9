/*
 * Stores the arguments of one of two composable calls and replays that call when Compose invokes
 * this Function2 with a Composer. The first constructor sets variant 0 and replays
 * BrowserMenuItemView with a menu item, a modifier, a colour and a Function1. The second sets
 * variant 1 and replays SubscriptionJoinBtn with a string, a colour, a brush and a Function0. The
 * shared Object fields are cast back in invoke, so their runtime types depend on which constructor
 * ran.
 */
package app.browser.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;

import com.cloud.sophon.android.android.models.views.BrowserMenuItem;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import subscription.view.SubscriptionJoinBtnKt;

public final class MenuItemLambda implements Function2 {
    public final int variant;
    /**
     * subject, style and action hold BrowserMenuItem, Modifier and Function1 for variant 0, and
     * String, Brush and Function0 for variant 1.
     */
    public final Object subject;
    public final Object style;
    public final long color;
    public final Function action;
    public final int changedBits;

    public MenuItemLambda(BrowserMenuItem browserMenuItem, Modifier modifier, long j, Function1 function1, int i) {
        this.variant = 0;
        this.subject = browserMenuItem;
        this.style = modifier;
        this.color = j;
        this.action = function1;
        this.changedBits = i;
    }

    @Override
    // from class: kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Sets bit 0 of the stored flags before updateChangedFlags: for example, 2 becomes
                // 3.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                BrowserBottomMenuKt.BrowserMenuItemView((BrowserMenuItem) this.subject, (Modifier) this.style,
                        this.color, (Function1) this.action, composer, changedFlags);
                return Unit.INSTANCE;
            // The default branch covers variant 1, the only other value the constructors set.
            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                SubscriptionJoinBtnKt.SubscriptionJoinBtn((String) this.subject, this.color, (Brush) this.style,
                        (Function0) this.action, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }

    public MenuItemLambda(String str, long j, Brush brush, Function0 function0, int i) {
        this.variant = 1;
        this.subject = str;
        this.color = j;
        this.style = brush;
        this.action = function0;
        this.changedBits = i;
    }
}
