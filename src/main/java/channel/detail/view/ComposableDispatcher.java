/*
 * Replays one of nine composables that each take only a Modifier, a Composer and changed flags.
 * The constructor stores the Modifier, the flags and a variant. invoke is called with a Composer
 * and an Integer; it picks the target by variant, with 0 through 7 each a case and any other value
 * the default branch. It then passes the stored flags, low bit set, through updateChangedFlags.
 */
package channel.detail.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.channel3.ChannelListItemKt;
import app.player.ui.PlayerLoadingView;
import app.sheet.ShareDialogKt;
import app.compose.widgets.AgreementTextKt;
import subscription.view.SubscriptionFeaturesKt;
import permission.PermissionDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {
    /**
     * The Modifier handed to whichever composable the variant selects.
     */
    public final Modifier myself;

    /**
     * Holds the changed flags from the original call, not a boolean condition; each replay ORs
     * them with 1.
     */
    public final int condition;
    public final int variant;

    /**
     * The argument order is modifier, then flags, then variant. Swapping the two ints would pick
     * another composable and pass the wrong flags.
     */
    public ComposableDispatcher(Modifier modifier, int i, int i2) {
        this.variant = i2;
        this.myself = modifier;
        this.condition = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Variant 0 uses DialogDottedLine from ChannelShareDialogKt in this package.
                ChannelShareDialogKt.DialogDottedLine(this.myself, composer, RecomposeScopeImplKt.updateChangedFlags(this.condition | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Cases 1 and 4 both call a DottedLine, but from different classes: this one from
                // this package, and case 4 from app.sheet.
                DirectoryAddDialogKt.DottedLine(this.myself, composer2, RecomposeScopeImplKt.updateChangedFlags(this.condition | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Here getClass, like intValue in the other cases, only forces the Integer cast;
                // the number itself is ignored.
                PlayerLoadingView.loadingView(this.myself, composer3, RecomposeScopeImplKt.updateChangedFlags(this.condition | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChannelListItemKt.SpacerChannel(this.myself, composer4, RecomposeScopeImplKt.updateChangedFlags(this.condition | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                app.sheet.DirectoryAddDialogKt.DottedLine(this.myself, composer5, RecomposeScopeImplKt.updateChangedFlags(this.condition | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                ShareDialogKt.dialogDottedLine(this.myself, composer6, RecomposeScopeImplKt.updateChangedFlags(this.condition | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                AgreementTextKt.AgreementText(this.myself, composer7, RecomposeScopeImplKt.updateChangedFlags(this.condition | 1));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                SubscriptionFeaturesKt.DottedLine(this.myself, composer8, RecomposeScopeImplKt.updateChangedFlags(this.condition | 1));
                return Unit.INSTANCE;
            default:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The default branch covers 8 and any other value outside 0 to 7, rendering
                // PermissionDialog.Content.
                PermissionDialog.Content(this.myself, composer9, RecomposeScopeImplKt.updateChangedFlags(this.condition | 1));
                return Unit.INSTANCE;
        }
    }
}
