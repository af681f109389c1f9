/*
 * Captures the arguments of one of five composables so the call can run later as a Function2 over
 * a Composer and an Integer: channel header, avatar sheet content, storage permission request,
 * playlist sheet or bot item screen, chosen by kind. Three constructors fill the same untyped
 * fields in different orders, and invoke casts them back per branch, so each field's meaning
 * depends on kind.
 */
package app.channel3;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.avatar.UserAvatarBottomSheetDialogKt;

import app.ui.base.PermissionRequestKt;

import app.audio.PlaylistBottomSheetKt;

import app.bot.BotScreenKt;
import app.bot.MessageType;

public final class ChannelSheetLambda implements Function2 {

    // Selects which composable this lambda recomposes.
    public final int kind;
    /**
     * For kinds 1 and 3 this is a plain int argument of the target; for the other kinds it is the
     * changed mask that gets bit 0 set before updateChangedFlags.
     */
    public final int changedOrIndex;
    public final Object primaryArg;
    public final Function firstCallback;
    public final Object secondaryArg;
    public final Function secondCallback;
    /**
     * Mirror of changedOrIndex: the changed mask for kinds 1 and 3, otherwise the trailing int
     * passed unchanged to the target.
     */
    public final int defaultsOrChanged;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Example: changedOrIndex 4 becomes 4 | 1 = 5 before updateChangedFlags, and
                // defaultsOrChanged goes through as the final argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedOrIndex | 1);
                Function1 function1 = (Function1) this.secondCallback;
                int i = this.defaultsOrChanged;
                ChannelHeaderKt.ChannelHeader((Modifier) this.primaryArg, (ChannelListViewItem) this.secondaryArg, (Function1) this.firstCallback, function1, composer, updateChangedFlags, i);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.defaultsOrChanged | 1);
                Function1 function12 = (Function1) this.secondCallback;
                Function1 function13 = (Function1) this.firstCallback;
                // Here changedOrIndex is passed as the third argument, between the list and the
                // two callbacks, while the mask comes from defaultsOrChanged.
                UserAvatarBottomSheetDialogKt.BottomSheetContent((Modifier) this.primaryArg, (List) this.secondaryArg, this.changedOrIndex, function13, function12, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedOrIndex | 1);
                ComposableLambda composableLambda = (ComposableLambda) this.secondCallback;
                int i2 = this.defaultsOrChanged;
                PermissionRequestKt.requestStoragePermissions((Modifier) this.primaryArg, (Function0) this.secondaryArg, (Function0) this.firstCallback, composableLambda, composer3, updateChangedFlags3, i2);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.defaultsOrChanged | 1);
                ModalBottomSheetState modalBottomSheetState = (ModalBottomSheetState) this.secondaryArg;
                // Example: built with i = 5 and i2 = 8, this calls PlaylistBottomSheet with 5
                // first and updateChangedFlags(9) as the mask.
                PlaylistBottomSheetKt.PlaylistBottomSheet(this.changedOrIndex, (List) this.primaryArg, (Function1) this.firstCallback, modalBottomSheetState, (ComposableLambda) this.secondCallback, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedOrIndex | 1);
                MessageType messageType = (MessageType) this.secondaryArg;
                Function1 function14 = (Function1) this.secondCallback;
                // The default branch covers every kind other than 0 to 3, so any such value from
                // the general constructor lands on the bot screen.
                BotScreenKt.BotAItemScreenWithUpgrade((String) this.primaryArg, messageType, (Function1) this.firstCallback, function14, composer5, updateChangedFlags5, this.defaultsOrChanged);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind 3 and keeps the first int as the leading argument of PlaylistBottomSheet and the
     * last as its changed mask.
     */
    public ChannelSheetLambda(int i, List list, Function1 function1, ModalBottomSheetState modalBottomSheetState, ComposableLambda composableLambda, int i2) {
        this.kind = 3;
        this.changedOrIndex = i;
        this.primaryArg = list;
        this.firstCallback = function1;
        this.secondaryArg = modalBottomSheetState;
        this.secondCallback = composableLambda;
        this.defaultsOrChanged = i2;
    }

    /**
     * Fixes kind 1; the list goes to secondaryArg so it lands second in BottomSheetContent, after
     * the modifier.
     */
    public ChannelSheetLambda(Modifier modifier, List list, int i, Function1 function1, Function1 function12, int i2) {
        this.kind = 1;
        this.primaryArg = modifier;
        this.secondaryArg = list;
        this.changedOrIndex = i;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.defaultsOrChanged = i2;
    }

    /**
     * General form for kinds 0, 2 and the default; the caller must pass objects whose runtime
     * types match the casts of the chosen branch, or invoke throws ClassCastException.
     */
    public ChannelSheetLambda(Object obj, Object obj2, Function function, Function function2, int i, int i2, int i3) {
        this.kind = i3;
        this.primaryArg = obj;
        this.secondaryArg = obj2;
        this.firstCallback = function;
        this.secondCallback = function2;
        this.changedOrIndex = i;
        this.defaultsOrChanged = i2;
    }
}
