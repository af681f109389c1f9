/*
 * Restarts a search input decoration box with the captured modifier, text, click callback and
 * inner content when Compose recomposes it. Id 0 uses the version in BrowserSearchScreenKt and any
 * other id the one in SearchChannelInputViewKt, each getting the same arguments.
 */
package app.browser.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.search3.SearchChannelInputViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchBarLambda implements Function2 {
    // selects which of the merged composable lambdas runs
    public final int classId;
    public final Modifier $modifier;
    public final String $text;
    public final Function0 $onClick;
    /**
     * The Function2 that fills the box is passed on as given and is not invoked here.
     */
    public final Function2 $content;
    public final int changed;

    public SearchBarLambda(Modifier modifier, String text, Function0 onClick, Function2 content, int changed, int classId) {
        this.classId = classId;
        this.$modifier = modifier;
        this.$text = text;
        this.$onClick = onClick;
        this.$content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting the lowest mask bit forces the restarted call to run, and
                // updateChangedFlags then adjusts the mask. Each branch casts its own composer,
                // and a non-Integer second argument throws ClassCastException.
                BrowserSearchScreenKt.SearchInputDecorationBox(this.$modifier, this.$text, this.$onClick, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                SearchChannelInputViewKt.SearchInputDecorationBox(this.$modifier, this.$text, this.$onClick, this.$content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
