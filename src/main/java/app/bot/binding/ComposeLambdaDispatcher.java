/*
 * Re-runs one composable, picked by an integer kind, passing it the captured target, the Composer
 * supplied at call time and a recomputed changed mask. Each instance is immutable: kind, target
 * and flags are fixed in the constructor and read again on every invoke. invoke casts target to
 * the exact parameter type the chosen composable needs, so whoever builds an instance must pair
 * each kind with a target of the matching type. Every branch returns Unit.INSTANCE because
 * Function2 must return an Object; kinds 0 to 28 have their own branch and every other value falls
 * to the default.
 */
package app.bot.binding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.preview.PreviewVideoViewModel;

import app.browser.BrowserWebScreenContent;
import app.browser.BrowserWebViewModel;

import app.browsertab.BrowserTabComposables;
import app.browsertab.BrowserTabViewModel;

import app.home.MainHomeScreenKt;

import app.channel.events.HomeViewModel;
import app.channel.events.RecommendScreenKt;

import app.h5.state.WebViewModel;

import search2.SearchScreenKt;
import search2.SearchViewModel;

import brinevan.BrineVanListChannelScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.action.DirectoryCompressListScreenKt;
import app.action.DirectoryCompressListViewModel;

import app.ads4.NativeAdHolder;
import app.ads4.NativeAdViews;

import app.rentafen.DirectoryListViewModel;
import app.rentafen.RentaFenListScreenKt;

import app.editpdf.EditPDFScreenKt;
import app.editpdf.OverlayEditViewModel;

import app.action2.BrineVanListScreenKt;
import app.action2.BrineVanListViewModel;

import app.overlay.ui.EditPdfScreenKt;
import app.overlay.ui.EditPdfViewModel;

import actions.PreviewFileChannelScreenKt;
import actions.PreviewViewModel;

import app.directory3.DirectoryOperationScreenKt;
import app.directory3.DirectoryViewModel;

import app.callbacks.ThemeScreenKt;
import app.callbacks.ThemeViewModel;

import signup.SignUpScreenKt;
import signup.SignUpViewModel;

import app.ui.compose.WindowStyler;

import app.verification.VerificationViewModel;

import app.compose.player.CustomVideoPlayerViewVerticalKt;

import scanner.DocumentScannerLauncher;

import app.channel.create.ChannelCreateScreenKt;
import app.channel.create.ChannelEditViewModel;

import app.home2.MainHomeAdBanner;

import app.channel.actions.ChannelDirectoryViewModel;

import debugconfig.DebugConfigScreenKt;
import debugconfig.DebugConfigViewModel;

import app.welmelia.InputNameScreenKt;
import app.welmelia.SignatureViewModel;

import app.aboutus.AboutUsScreenKt;
import app.aboutus.AboutUsViewModel;

import appcontext.AppContextHolder;

import app.auth.viewmodel.AuthScreenKt;
import app.auth.viewmodel.AuthViewModel;

import app.preview.ppt.PreviewPPTScreenKt;
import app.preview.ppt.PreviewPPTViewModel;

import app.widgets.ContentEmptySearchKt;
import app.widgets.OnlineChannelsDialogKt;

/**
 * Restart lambda that re-invokes one of several composables with its captured argument;
 * {@link #kind} selects which composable is called.
 */
@SuppressWarnings("unchecked")
public final class ComposeLambdaDispatcher implements Function2 {

    /**
     * Chooses the branch in invoke; 0 to 28 map to named cases, and any other value, negatives
     * included, reaches the default branch.
     */
    public final int kind;
    /**
     * Handed unchanged to the selected composable; its runtime type must match that branch's cast,
     * for example a TelegramBindingViewModel for kind 0 or a Function1 for kind 16, or invoke
     * throws ClassCastException before anything is drawn.
     */
    public final Object target;
    /**
     * Changed mask captured at creation; each branch forwards this stored value, with bit 0 set,
     * instead of the value passed to invoke.
     */
    public final int flags;

    /**
     * Parameters come as target, flags, kind, which is not the field declaration order, so callers
     * passing two ints positionally must not swap flags and kind.
     */
    public ComposeLambdaDispatcher(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    /**
     * Each branch casts changed to Integer and composer to Composer; a null changed throws
     * NullPointerException when unboxed or dereferenced, and a non-Integer throws
     * ClassCastException, so no composable runs on bad arguments.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            // The unboxed value of changed is discarded; only the stored flags feed the new mask.
            case 0: {
                ((Integer) changed).intValue();
                // flags | 1 sets bit 0 before updateChangedFlags re-encodes the mask; with flags 0
                // the input is 1, with flags 6 it is 7, and with flags 7 it stays 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The view model is only passed through to botBindingTgScreen, which receives it
                // together with the composer and the updated mask.
                TelegramBindingViewModel consumer = (TelegramBindingViewModel) target;
                Composer composer2 = (Composer) composer;
                BotBindingTGScreenKt.botBindingTgScreen(consumer, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AppContextHolder.verificationScreen((VerificationViewModel) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AuthScreenKt.authScreen((AuthViewModel) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                PreviewPPTScreenKt.previewPptScreen((PreviewPPTViewModel) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ChannelCreateScreenKt.channelCreateScreen((ChannelEditViewModel) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // This composable takes the mask first, then the composer, then the view model, the
            // reverse of most branches; kind 18 and the default branch use the same order.
            case 5: {
                ((Integer) changed).intValue();
                BrowserWebScreenContent.browserWebScreen(
                    RecomposeScopeImplKt.updateChangedFlags(flags | 1),
                    (Composer) composer,
                    (BrowserWebViewModel) target
                );
                return Unit.INSTANCE;
            }
            case 6: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                MainHomeScreenKt.mainHomeScreen((WindowStyler) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CustomVideoPlayerViewVerticalKt.customVideoPlayerViewVertical((PreviewVideoViewModel) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Calls getClass rather than intValue on changed; both dereference it, so a null still
            // throws NullPointerException here.
            case 8: {
                ((Integer) changed).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The target for this kind is the Modifier companion object rather than a view
                // model, passed as the first argument.
                BrowserTabComposables.browserTabContent((Modifier.Companion) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                BrowserTabComposables.browserTabScreen((BrowserTabViewModel) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                DirectoryOperationScreenKt.directoryOperationScreen((DirectoryViewModel) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Same holder class as kind 6, but this kind calls mainHomeAdBanner and needs a
                // MainHomeAdBanner target instead of a WindowStyler.
                MainHomeScreenKt.mainHomeAdBanner((MainHomeAdBanner) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                RecommendScreenKt.recommendScreen((HomeViewModel) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                DocumentScannerLauncher.documentScannerLauncher((WebViewModel) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ThemeScreenKt.themeScreen((ThemeViewModel) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 15: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SearchScreenKt.searchScreen((SearchViewModel) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 16: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The target here is a one-argument function, cast to the raw Function1 type with
                // no check of its parameter or return types.
                OnlineChannelsDialogKt.onlineChannelsDialog((Function1) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Like kind 8, this branch only calls getClass on changed; the target must be a
            // ComposableLambda, cast without checking its arity.
            case 17: {
                ((Integer) changed).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ContentEmptySearchKt.emptyHintsContentSearch((ComposableLambda) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 18: {
                ((Integer) changed).intValue();
                // Mask, composer, then view model, the same argument order as kind 5.
                BrineVanListChannelScreenKt.brineVanListChannelScreen(
                    RecomposeScopeImplKt.updateChangedFlags(flags | 1),
                    (Composer) composer,
                    (ChannelDirectoryViewModel) target
                );
                return Unit.INSTANCE;
            }
            case 19: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SignUpScreenKt.signUpScreen((SignUpViewModel) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 20: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                DebugConfigScreenKt.debugConfigScreen((DebugConfigViewModel) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 21: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                DirectoryCompressListScreenKt.directoryCompressListScreen((DirectoryCompressListViewModel) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 22: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                InputNameScreenKt.inputNameScreen((SignatureViewModel) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 23: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                NativeAdViews.nativeAd((NativeAdHolder) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 24: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                RentaFenListScreenKt.rentaFenListScreen((DirectoryListViewModel) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 25: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Kinds 25 and 27 call two different editPdfScreen functions from separate
                // packages, so the target type decides which view model class is required.
                EditPDFScreenKt.editPdfScreen((OverlayEditViewModel) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 26: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                BrineVanListScreenKt.brineVanListScreen((BrineVanListViewModel) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 27: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                EditPdfScreenKt.editPdfScreen((EditPdfViewModel) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 28: {
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AboutUsScreenKt.aboutUsScreen((AboutUsViewModel) target, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reached by any kind other than 0 to 28, so an out-of-range kind still needs a
            // PreviewViewModel target to avoid ClassCastException.
            default: {
                ((Integer) changed).intValue();
                PreviewFileChannelScreenKt.previewFileChannelScreen(
                    RecomposeScopeImplKt.updateChangedFlags(flags | 1),
                    (Composer) composer,
                    (PreviewViewModel) target
                );
                return Unit.INSTANCE;
            }
        }
    }
}
