/*
 * Draws an 18 dp image whose drawable depends on the captured checked flag, as composable content
 * invoked with a Composer and a changed-flag int. It skips its body when Compose reports that
 * nothing changed. It brackets the drawing with trace events only while tracing is on.
 */
package app.ui.base;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.cloud.sophon.android.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Checkbox icon showing the selected or unselected drawable.
public final class CheckboxIconContent implements Function2 {
    public final boolean checked;

    public CheckboxIconContent(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer c = (Composer) p1;
        // Low two bits equal to 2 mean no argument changed and no forced run. For example, p2 = 2
        // gives 2 & 3 = 2, and the group is skipped if the composer allows skipping. p2 = 3 gives
        // 3 and p2 = 0 gives 0, so both draw.
        if ((((Number)p2).intValue() & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-2054868800, ((Number)p2).intValue(), -1, "com.cloud.sophon.android.android.ui.base.CustomCheckbox.<anonymous> (CustomCheckbox.kt:42)");
            Modifier m = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18));
            // The content description is null, so the icon has no accessibility label. The
            // drawable is centred in the 18 dp box.
            ImageKt.Image(PainterResources_androidKt.painterResource(checked ? R.drawable.ic_check_select : R.drawable.ic_check_unselect, c, 0), null, m, Alignment.Companion.getCenter(), null, 0.0f, null, c, 3504, 112);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
