/*
 * Draws the placeholder inside the channel-name input as a Compose content lambda that takes a
 * Composer and changed flags. When the group is not skipped, it logs whether the stored
 * placeholder is non-empty. It then renders a localized prompt from string resources in the
 * theme's placeholder colour. The stored placeholder text itself only feeds the log.
 */
package activities.channel.dialog;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.TextUnitKt;

import app.log.JsonLogger;
import app.theme.AppColors;

import com.cloud.sophon.android.android.R$string;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InputPlaceholderContent implements Function2 {
    public final String placeholder;
    public final AppColors theme;

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer $composer = (Composer) object;
        int $changed = ((Number)object2).intValue();
        // Skips to the group end only when the low two bits are 2 and the composer is skipping.
        // For example, changed 2 skips, and changed 0 redraws.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(135985360, $changed, -1, "com.cloud.sophon.android.android.activities.channel.dialog.CreateInputContent.<anonymous>.<anonymous> (CreateChannelDialog.kt:213)");
            }
            // placeholder must be non-null, since length() is called on it.
            JsonLogger.INSTANCE.logObjects("placeholder", this.placeholder.length() > 0);
            Modifier.Companion companion = Modifier.Companion;
            // Draws one line at 16 sp with soft wrap off, and cuts any overflow with an ellipsis.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R$string.Please_enter_the_Channel_name, $composer, 0), companion, this.theme.placeholderColor, TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, $composer, 3120, 3120, 120816);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public InputPlaceholderContent(String placeholder, AppColors theme) {
        this.placeholder = placeholder;
        this.theme = theme;
    }
}
