/*
 * Composes the confirm text button of a dialog. It builds text-button colours whose content colour
 * is the theme's confirmTextColor, remembers one click handler built from onConfirm and onDismiss,
 * and renders the label through ConfirmButtonLabel. The handler is cached in the composer across
 * recompositions and rebuilt only when either callback changes. The usual skip and trace checks
 * wrap the body.
 */
package app.ui.base;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.pdf.esign.DualCallbackLambda;
import app.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Text button content of the confirmation dialog.
public final class ConfirmButtonContent implements Function2 {
    public final AppColors theme;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final String text;
    public final boolean enabled;

    public ConfirmButtonContent(AppColors theme, Function0 onConfirm, Function0 onDismiss, String text, boolean enabled) {
        this.theme = theme;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.text = text;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer c = (Composer) p1;
        if ((((Number)p2).intValue() & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(679750930, ((Number)p2).intValue(), -1, "com.cloud.sophon.android.android.ui.base.ConfirmationDialog.<anonymous> (ConfirmationDialog.kt:48)");
            ButtonDefaults bd = ButtonDefaults.INSTANCE;
            AppColors ap = theme;
            // Only the content colour comes from the theme; the other colour arguments are passed
            // as 0L.
            long cv = ap.confirmTextColor;
            int i = ButtonDefaults.$stable << 12;
            ButtonColors bc = bd.textButtonColors_ro_MJ88(0L, cv, 0L, 0L, c, i, 13);
            c.startReplaceGroup(2004643996);
            // Both changed() calls run every time because | does not short-circuit, so each
            // callback's stored value is checked and updated on every pass.
            boolean tx = c.changed(onConfirm);
            boolean tx2 = c.changed(onDismiss);
            Object txt2 = c.rememberedValue();
            boolean z = tx | tx2;
            // A new handler is built on first composition, while the slot still holds
            // Composer.Companion.getEmpty(), or when either callback differs from the stored one.
            // Otherwise the remembered instance is reused.
            if (z || txt2 == Composer.Companion.getEmpty()) {
                Object txt = new DualCallbackLambda(onConfirm, onDismiss, 4);
                c.updateRememberedValue(txt);
                txt2 = txt;
            }
            Function0 txt3 = (Function0) txt2;
            // Closes the replace group opened above; the start and end calls must stay paired.
            c.endReplaceGroup();
            // The label lambda is remembered under a fixed key and captures text, enabled and the
            // theme.
            ButtonKt.TextButton(txt3, null, false, null, bc, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1693544629, true, new ConfirmButtonLabel(text, enabled, ap), c, 54), c, 805306368, 494);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
