/*
 * Composable lambda that draws the delete-history dialog title as bold 18 sp text in the theme's
 * text colour, reading the string from resources. When Compose reports nothing changed, it skips
 * drawing and reuses the previous output.
 */
package app.browser.search;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.theme.AppColors;

import com.cloud.sophon.android.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteConfirmationTitle implements Function2 {
    public final AppColors $theme;

    public DeleteConfirmationTitle(AppColors appColors) {
        this.$theme = appColors;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the two low mask bits equal 2 and the composer is skipping, the body is skipped.
        // Any other mask value, or a composer that is not skipping, redraws the title.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are both guarded by isTraceInProgress, so they pair up only
            // while tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1019160390, intValue, -1, "com.cloud.sophon.android.android.activities.browser.search.DeleteConfirmationDialog.<anonymous> (BrowserSearchScreen.kt:572)");
            }
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.browser_search_del_history_dialog_title, composer, 0), null, this.$theme.textColor, TextUnitKt.getSp(18), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
