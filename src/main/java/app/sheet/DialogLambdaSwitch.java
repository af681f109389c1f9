/*
 * Supplies the bodies of fourteen shared composable lambdas from one class: each static instance
 * carries a fixed index, and invoke switches on it to run that dialog's content. Every branch has
 * the same shape. It reads the changed mask and skips the group when allowed; otherwise it opens a
 * trace section, renders, and closes the trace. Most branches render nothing between the trace
 * calls. The others show the copy-link dialog, the password check dialog, a close icon, the
 * recycle-bin delete sheet, or the subscription bottom dialog. The password and subscription
 * branches cache their callbacks in the composer's slots, so recompositions reuse the same
 * objects.
 */
package app.sheet;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.actions.ActionDispatcher;
import app.core.base.CommonUtils;

import com.cloud.sophon.android.android.R;
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType;
import com.cloud.sophon.android.android.models.views.SubscriptionDialogItem;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Each instance is a Function2 taking a Composer and a changed mask. Apart from index it holds no
 * state, so one instance can serve every composition.
 */
public final class DialogLambdaSwitch implements Function2 {

    /**
     * Indices 0 to 13 are assigned one per field. The holder classes in this package pass these
     * instances to composableLambdaInstance.
     */
    public static final DialogLambdaSwitch createFolderLambda = new DialogLambdaSwitch(0);
    public static final DialogLambdaSwitch directoryAddLambda = new DialogLambdaSwitch(1);
    public static final DialogLambdaSwitch copyLinkLambda = new DialogLambdaSwitch(2);
    public static final DialogLambdaSwitch shareDialogLambda = new DialogLambdaSwitch(3);
    public static final DialogLambdaSwitch inputPwdLambda = new DialogLambdaSwitch(4);
    public static final DialogLambdaSwitch inputPwdCloseLambda = new DialogLambdaSwitch(5);
    public static final DialogLambdaSwitch recycleBinDeleteLambda = new DialogLambdaSwitch(6);
    public static final DialogLambdaSwitch recycleBinDeleteSecondLambda = new DialogLambdaSwitch(7);
    public static final DialogLambdaSwitch renameFileLambda = new DialogLambdaSwitch(8);
    public static final DialogLambdaSwitch setCompressPasswordLambda = new DialogLambdaSwitch(9);
    public static final DialogLambdaSwitch shareExpirationLambda = new DialogLambdaSwitch(10);
    public static final DialogLambdaSwitch spaceNotEnoughLambda = new DialogLambdaSwitch(11);
    public static final DialogLambdaSwitch subscriptionBottomLambda = new DialogLambdaSwitch(12);
    public static final DialogLambdaSwitch subscriptionBottomSecondLambda = new DialogLambdaSwitch(13);
    /**
     * Never changes after construction. Values outside 0 to 12 all take the default branch, the
     * same as 13.
     */
    public final int index;

    /**
     * Public, so further instances can be made; an index with no case of its own renders through
     * the default branch.
     */
    public DialogLambdaSwitch(final int index) {
        this.index = index;
    }

    /**
     * object must be a Composer and changed a Number, or the casts throw ClassCastException. The
     * result is always Unit.INSTANCE.
     */
    @Override
    public final Object invoke(final Object object, final Object changed) {
        // Cases 0 to 12 are explicit, and the default covers the rest. The branches share no
        // state, only the composer passed in.
        switch (index) {
            case 0: {
                final Composer composer = (Composer) object;
                // The boxed mask is unwrapped once and used only for the skip test and as the
                // trace argument.
                final int intValue = ((Number) changed).intValue();
                // Skips only when both conditions hold: the low two bits equal 2 and getSkipping
                // is true. Example: changed 6 gives 6 & 3 = 2, so the group is skipped if the
                // composer allows it; changed 1 gives 1, so the body runs.
                if ((intValue & 3) == 2 && (composer).getSkipping()) {
                    // Leaves what the previous pass emitted for this group in place instead of
                    // re-running the body.
                    composer.skipToGroupEnd();
                } else {
                    // Tracing is checked separately at start and end. The key equals the one
                    // CreateFolderDialogLambdas registers for this instance.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1591220797, intValue, -1, "com.cloud.sophon.android.android.activities.directoryoperation.base.ComposableSingletons$CreateFolderDialogKt.lambda-1.<anonymous> (CreateFolderDialog.kt:117)");
                    }
                    // No content is emitted between the trace calls, so this branch only closes
                    // the trace section it opened.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Cases 1 to 13 repeat the skip test and trace pairing of case 0; only the key and the
            // content differ.
            case 1: {
                final Composer composer = (Composer) object;
                final int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && (composer).getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // Same key as DirectoryAddDialogLambdas uses. The body again emits
                        // nothing.
                        ComposerKt.traceEventStart(953267906, intValue, -1, "com.cloud.sophon.android.android.activities.directoryoperation.base.ComposableSingletons$DirectoryAddDialogKt.lambda-1.<anonymous> (DirectoryAddDialog.kt:128)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final Composer composer = (Composer) object;
                final int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && (composer).getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(98535161, intValue, -1, "com.cloud.sophon.android.android.activities.directoryoperation.base.ComposableSingletons$DirectoryCopyLinkDialogKt.lambda-1.<anonymous> (DirectoryCopyLinkDialog.kt:40)");
                    }
                    // Shows the copy-link dialog in its visible state, with a fixed string and
                    // both callbacks null.
                    CommonUtils.showCopyLinkDialog(true, "12341234", null, null, composer, 54, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                final Composer composer = (Composer) object;
                final int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && (composer).getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // Same key as GalteFenDialogLambdas.shareDialogLambda. Nothing is emitted.
                        ComposerKt.traceEventStart(-1167111369, intValue, -1, "com.cloud.sophon.android.android.activities.directoryoperation.base.ComposableSingletons$GalteFenDialogKt.lambda-2.<anonymous> (GalteFenDialog.kt:108)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                final Composer composer = (Composer) object;
                final int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && (composer).getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(730386227, intValue, -1, "com.cloud.sophon.android.android.activities.directoryoperation.base.ComposableSingletons$InputCheckPwdDialogKt.lambda-1.<anonymous> (InputCheckPwdDialog.kt:59)");
                    }
                    // This replace group brackets both remember steps. It is closed by
                    // endReplaceGroup before the dialog call, so group starts and ends stay
                    // balanced.
                    composer.startReplaceGroup(-58925789);
                    // Slots are read in a fixed order, so these reads must happen in the same
                    // sequence on every pass.
                    Object rememberedValue = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    // The first composition finds the empty marker and stores a new
                    // ActionDispatcher(21). Later passes get the stored one back, so onDismiss
                    // keeps its identity across recompositions.
                    if (rememberedValue == companion.getEmpty()) {
                        rememberedValue = new ActionDispatcher(21);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The cast relies on the slot having been filled by the step above on this or
                    // an earlier pass.
                    Function0 onDismiss = (Function0) rememberedValue;
                    // The result of ModifierHelpers.rememberValue is treated like a slot read. On
                    // the empty marker, a new ActionDispatcher(22) is created, stored, and used as
                    // onConfirm.
                    Object rememberedValue2 = ModifierHelpers.rememberValue(composer, -58924669);
                    if (rememberedValue2 == companion.getEmpty()) {
                        rememberedValue2 = new ActionDispatcher(22);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Function0 onConfirm = (Function0) rememberedValue2;
                    composer.endReplaceGroup();
                    // Called after the group closes, with visible set to true and the two cached
                    // callbacks.
                    app.nav.base.CommonUtils.InputCheckPwdDialog(true, onDismiss, onConfirm, composer, 438);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                final Composer composer = (Composer) object;
                final int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && (composer).getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-294295196, intValue, -1, "com.cloud.sophon.android.android.activities.directoryoperation.base.ComposableSingletons$InputCheckPwdDialogKt.lambda-2.<anonymous> (InputCheckPwdDialog.kt:101)");
                    }
                    // Loads the close drawable through painterResource and draws it as a Material3
                    // Icon with the content description Close.
                    IconKt.Icon_ww6aTOc(PainterResources_androidKt.painterResource(R.drawable.icon_share_pwd_close, composer, 0), "Close", null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                final Composer composer = (Composer) object;
                final int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && (composer).getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1615939925, intValue, -1, "com.cloud.sophon.android.android.activities.directoryoperation.base.ComposableSingletons$RecycleBinDeleteBottomDialogKt.lambda-1.<anonymous> (RecycleBinDeleteBottomDialog.kt:38)");
                    }
                    // Shows the recycle-bin delete sheet as visible, with null for its three other
                    // arguments.
                    RecycleBinDialogs.DeleteSheet(true, null, null, null, composer, 6, 14);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                final Composer composer = (Composer) object;
                final int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && (composer).getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // Same key as recycleBinDeleteSecondLambda. The branch emits nothing.
                        ComposerKt.traceEventStart(422357756, intValue, -1, "com.cloud.sophon.android.android.activities.directoryoperation.base.ComposableSingletons$RecycleBinDeleteBottomDialogKt.lambda-2.<anonymous> (RecycleBinDeleteBottomDialog.kt:82)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 8: {
                final Composer composer = (Composer) object;
                final int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && (composer).getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // Cases 8 to 11 emit nothing between their trace calls; only their trace
                        // keys differ.
                        ComposerKt.traceEventStart(970416157, intValue, -1, "com.cloud.sophon.android.android.activities.directoryoperation.base.ComposableSingletons$RenameFileDialogKt.lambda-1.<anonymous> (RenameFileDialog.kt:127)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 9: {
                final Composer composer = (Composer) object;
                final int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && (composer).getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2025995334, intValue, -1, "com.cloud.sophon.android.android.activities.directoryoperation.base.ComposableSingletons$SetCompressPasswordDialogKt.lambda-2.<anonymous> (SetCompressPasswordDialog.kt:129)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 10: {
                final Composer composer = (Composer) object;
                final int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && (composer).getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1119960396, intValue, -1, "com.cloud.sophon.android.android.activities.directoryoperation.base.ComposableSingletons$ShareSelectExpirationDialogKt.lambda-1.<anonymous> (ShareSelectExpirationDialog.kt:95)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 11: {
                final Composer composer = (Composer) object;
                final int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && (composer).getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-769538929, intValue, -1, "com.cloud.sophon.android.android.activities.directoryoperation.base.ComposableSingletons$SpaceIsNotEnoughDialogKt.lambda-1.<anonymous> (SpaceIsNotEnoughDialog.kt:92)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 12: {
                final Composer composer = (Composer) object;
                final int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && (composer).getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-424652071, intValue, -1, "com.cloud.sophon.android.android.activities.directoryoperation.base.ComposableSingletons$SubscriptionBottomDialogKt.lambda-1.<anonymous> (SubscriptionBottomDialog.kt:105)");
                    }
                    // A CAPACITY item with two empty lists is built on every pass that is not
                    // skipped. It is not remembered.
                    SubscriptionDialogItem item = new SubscriptionDialogItem(SubscriptionDialogType.CAPACITY,
                            CollectionsKt.emptyList(), CollectionsKt.emptyList());
                    // Three callbacks are cached inside one replace group, using the same
                    // empty-marker check as case 4.
                    composer.startReplaceGroup(686588169);
                    Object rememberedValue = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    // getEmpty is the marker that a slot never written returns, compared here by
                    // reference.
                    if (rememberedValue == companion.getEmpty()) {
                        rememberedValue = new ActionDispatcher(24);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onDismiss = (Function0) rememberedValue;
                    Object rememberedValue2 = ModifierHelpers.rememberValue(composer, 686589108);
                    if (rememberedValue2 == companion.getEmpty()) {
                        // a_2(16) fills onSelect and a_2(17) fills onChange. Each is created only
                        // when its slot is still empty.
                        rememberedValue2 = new kotlinx.coroutines.debug.internal.a_2(16);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Function1 onSelect = (Function1) rememberedValue2;
                    Object rememberedValue3 = ModifierHelpers.rememberValue(composer, 686590355);
                    if (rememberedValue3 == companion.getEmpty()) {
                        rememberedValue3 = new kotlinx.coroutines.debug.internal.a_2(17);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    Function1 onChange = (Function1) rememberedValue3;
                    // Closed before the dialog call, so the dialog's own content is not inside
                    // this replace group.
                    composer.endReplaceGroup();
                    // Passes visible as true, the item, and the three cached callbacks. The
                    // remaining parameter slots get null or false.
                    SubscriptionBottomDialogKt.SubscriptionBottomDialog(true, item, onDismiss, onSelect, null, onChange, null, false, false, null, composer, 200070, 976);
                    // traceEventEnd runs only if tracing is active at this point, mirroring the
                    // start check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Handles index 13 and any unlisted index, and renders nothing besides the trace pair.
            default: {
                final Composer composer = (Composer) object;
                final int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && (composer).getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1177350851, intValue, -1, "com.cloud.sophon.android.android.activities.directoryoperation.base.ComposableSingletons$SubscriptionBottomDialogKt.lambda-2.<anonymous> (SubscriptionBottomDialog.kt:203)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
