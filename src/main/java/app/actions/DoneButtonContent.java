/*
 * Draws the done label for a Box: centered text in the theme text color at 14 sp and weight 450,
 * placed at the Box's center end and made clickable. The click handler is a MultiAction built from
 * the context, onDone and the shared MutableState. It is kept in the composition and rebuilt only
 * when the context or the onDone instance changes, so recompositions reuse the same callback
 * object.
 */
package app.actions;

import android.content.Context;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import app.browser.MultiAction;

import com.cloud.sophon.android.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.AppColors;

import app.webview.TypefaceLoader;

public final class DoneButtonContent implements Function2 {
    public final AppColors theme;
    public final Context context;
    public final Function1 onDone;
    public final MutableState state;
    public final BoxScopeInstance boxScope;

    public DoneButtonContent(AppColors theme, BoxScopeInstance
            boxScope, Context context, Function1 onDone, MutableState state) {
        this.theme = theme;
        this.boxScope = boxScope;
        this.context = context;
        this.onDone = onDone;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the changed argument are 2, Compose reports that the inputs are
        // unchanged. If the composer is also skipping, the whole group is skipped and nothing is
        // emitted again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are recorded only while a trace is running, and this start is paired
            // with the traceEventEnd below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(728675291, intValue, -1, "com.cloud.sophon.android.android.activities.pdf.eSignPDF.view.LinePathScreen.<anonymous>.<anonymous>.<anonymous> (LinePathScreen.kt:108)");
            }
            String stringResource = StringResources_androidKt.stringResource(R.string.input_name_done, composer, 0);
            long sp = TextUnitKt.getSp(14);
            FontWeight fontWeight = new FontWeight(450);
            int center_e0LSkKk = TextAlign.Companion.getCenter_e0LSkKk();
            // Only color, font size, weight and alignment are set. Every other TextStyle parameter
            // takes its Kotlin default.
            TextStyle textStyle = new TextStyle(this.theme.textColor, sp, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, center_e0LSkKk, 0, 0L, null, null, null, 0, 0, null, 16744440, null);
            // The Box scope aligns the text to the vertical center of the Box's end edge.
            Modifier align = this.boxScope.align(Modifier.Companion, Alignment.Companion.getCenterEnd());
            // This constant-keyed replace group wraps the remember logic, so the remembered slot
            // stays in the same place across recompositions.
            composer.startReplaceGroup(-544243959);
            boolean changedInstance = composer.changedInstance(this.context);
            Context context = this.context;
            Function1 function1 = this.onDone;
            // The check compares only the context instance and onDone. A new MutableState with the
            // same context and onDone keeps the old callback.
            boolean changed = changedInstance | composer.changed(function1);
            Object rememberedValue = composer.rememberedValue();
            // The callback is rebuilt when an input changed, or on first composition, when the
            // slot still holds the Empty sentinel.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                MultiAction doneAction = new MultiAction(context, function1, this.state, 12);
                composer.updateRememberedValue(doneAction);
                rememberedValue = doneAction;
            }
            composer.endReplaceGroup();
            Function0 onClick = (Function0) rememberedValue;
            // Text gets the style built above and a modifier that is first aligned and then
            // clickable with the remembered callback. All other Text parameters keep their
            // defaults.
            TextKt.Text__4IGK_g(stringResource, TypefaceLoader.clickable(align, onClick), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65532);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
