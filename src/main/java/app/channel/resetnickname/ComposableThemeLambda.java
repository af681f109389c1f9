/*
 * Supplies composable bodies for several screens and for the app theme, with kind choosing the
 * body and how the two captured objects are read. Every body uses the same frame: skip when
 * Compose allows it, otherwise open a trace section if tracing is active, draw, and close it. Kind
 * 0 draws the nickname editor, kind 1 a text button, kind 2 the channel-join list, and kind 3
 * forwards to a nested lambda. Every other kind wraps its content in MaterialTheme.
 */
package app.channel.resetnickname;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.browser.search.AppColorsLambda;

import app.channel.join.ChannelJoinContent;
import app.channel.join.ChannelJoinModel;
import app.channel.join.ChannelViewModel;

import app.theme.AppColors;
import app.theme.AppTypography;

import ui.animation.AnimatableHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/* Composable content lambdas for several screens and the app theme, selected by kind. */
public final class ComposableThemeLambda implements Function2 {
    /**
     * Values 0 to 3 pick their own branch, and every other value, including negative ones, picks
     * the theme branch.
     */
    public final int kind;
    /**
     * Holds the view model for kinds 0 and 2, the click callback for kind 1, the nested lambda for
     * kind 3 and the ColorScheme for the theme branch.
     */
    public final Object payload;
    /**
     * Holds a State for kinds 0 and 2, AppColors for kind 1, an AnimatableHolder for kind 3 and
     * the themed content lambda otherwise.
     */
    public final Object content;

    /**
     * Unlike the two restart lambdas in this package, kind is the first constructor parameter
     * here.
     */
    public ComposableThemeLambda(int kind, Object payload, Object content) {
        this.kind = kind;
        this.payload = payload;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The body is skipped only when the low two bits of the changed value equal 2,
                // meaning no input is reported as changed, and the composer is currently allowed
                // to skip; skipToGroupEnd then keeps the content from the previous pass.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace calls run only while tracing is active; the end call after the body
                    // checks the same condition.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1012344367, changed, -1, "com.cloud.sophon.android.android.activities.channel.detail.setting.resetnickname.ProfileView.<anonymous> (ResetChannelScreen.kt:80)");
                    }
                    // Reading the State here during composition ties this body to the state, so it
                    // recomposes when the model changes; the editor is drawn only while the model
                    // has a channel list item.
                    if (((ResetChannelNameModel) ((State) content).getValue()).channelListViewItem != null) {
                        // The replace group wraps the remembered callback so its slot exists only
                        // while this branch is taken.
                        composer.startReplaceGroup(-1890049396);
                        ResetNicknameViewModel viewModel = (ResetNicknameViewModel) payload;
                        boolean changedInstance = composer.changedInstance(viewModel);
                        Object rememberedValue = composer.rememberedValue();
                        // A new callback is built on the first pass, when nothing is remembered
                        // yet, or when the view model instance differs from the previous pass;
                        // otherwise the same object is reused, so ResetChannelNameView gets a
                        // stable parameter.
                        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new ResetNicknameCallback(viewModel, 1);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function1 callback = (Function1) rememberedValue;
                        composer.endReplaceGroup();
                        ResetChannelScreenKt.ResetChannelNameView(viewModel, callback, composer, 0);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-945575812, changed, -1, "com.cloud.sophon.android.android.activities.browser.search.DeleteConfirmationDialog.<anonymous> (BrowserSearchScreen.kt:594)");
                    }
                    // The button body is remembered under a fixed key, so one ComposableLambda is
                    // reused across recompositions while the captured colors are passed in through
                    // an AppColorsLambda of kind 0.
                    ComposableLambda buttonContent = ComposableLambdaKt.rememberComposableLambda(-1724531553, true, new AppColorsLambda((AppColors) content, 0), composer, 54);
                    // payload is passed as TextButton's first parameter, its onClick callback.
                    ButtonKt.TextButton((Function0) payload, null, false, null, null, null, null, null, null, (Function3) buttonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-380688817, changed, -1, "com.cloud.sophon.android.android.activities.channel.join.ChannelJoinScreen.<anonymous> (ChannelJoinScreen.kt:62)");
                    }
                    // As in kind 0, the State is read during composition; the list is drawn only
                    // once the model holds channel info.
                    if (((ChannelJoinModel) ((State) content).getValue()).channelInfo != null) {
                        ChannelJoinContent.DirectoryListView((ChannelViewModel) payload, composer, 0);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-898801777, changed, -1, "com.cloud.sophon.android.android.util.zoomimage.pager.ZoomablePager.<anonymous>.<anonymous>.<no name provided>.ZoomablePolicy.<anonymous> (ZoomablePager.kt:206)");
                    }
                    // The nested lambda always receives changed flags of 0, whatever flags this
                    // body got.
                    Integer innerChanged = 0;
                    ((ComposableLambda) payload).invoke((AnimatableHolder) content, composer, innerChanged);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-928925411, changed, -1, "com.cloud.sophon.android.android.ui.theme.SophonAndroidKMTheme.<anonymous> (Theme.kt:69)");
                    }
                    // The theme branch combines the captured color scheme, the shared app
                    // typography and the captured content lambda.
                    Typography typography = AppTypography.typography;
                    MaterialThemeKt.MaterialTheme((ColorScheme) payload, null, typography, (ComposableLambda) content, composer, 384, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
