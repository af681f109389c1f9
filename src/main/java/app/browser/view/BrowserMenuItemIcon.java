/*
 * Draws the icon of one BrowserMenuItem inside a Box when Compose invokes it with a Composer and
 * change flags. It loads the item's drawable as a painter, sizes it to 28 dp, centres it through
 * the captured box scope, and uses the item's content description. When the flags report no change
 * and the composer is skipping, it skips the group instead of drawing.
 */
package app.browser.view;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.cloud.sophon.android.android.models.views.BrowserMenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BrowserMenuItemIcon implements Function2 {
    public final long disabledTint;
    public final BoxScopeInstance boxScope;
    public final BrowserMenuItem menuItem;

    public BrowserMenuItemIcon(final BrowserMenuItem menuItem, final long disabledTint, final BoxScopeInstance boxScopeInstance) {
        this.menuItem = menuItem;
        this.disabledTint = disabledTint;
        this.boxScope = boxScopeInstance;
    }

    @Override
    public Object invoke(Object value, Object changed) {
        final Composer composer = (Composer) value;
        final int intValue = ((Number) changed).intValue();
        // Drawing is skipped only when the low two bits of the flags equal 2 and the composer
        // reports skipping. For example, flags 6 while skipping skip the group, and flags 3 always
        // draw.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1693123606, intValue, -1, "com.cloud.sophon.android.android.activities.browser.browser.view.BrowserMenuItemView.<anonymous>.<anonymous> (BrowserBottomMenu.kt:160)");
            }
            // Enabled items keep the icon's own colours, disabled ones get the disabled tint
            final long tint = this.menuItem.isEnabled() ? Color.Companion.getUnspecified_0d7_KjU() : this.disabledTint;
            final Painter painterResource = PainterResources_androidKt.painterResource(menuItem.getIconRes(), composer, 0);
            final String contentDescription = menuItem.getContentDescription();
            // The 28 dp size is applied before align, so the box scope centres a fixed-size icon.
            final Modifier sizeModifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(28));
            final Alignment center = Alignment.Companion.getCenter();
            Modifier modifier = boxScope.align(sizeModifier, center);
            // Both flag arguments are 0, so Icon receives no change information from this call.
            IconKt.Icon_ww6aTOc(painterResource, contentDescription, modifier, tint, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
