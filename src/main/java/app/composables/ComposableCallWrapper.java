/*
 * Re-invokes one of twenty composables, picked by kind, with the three arguments and the changed
 * flags captured when the wrapper was built. The Compose runtime calls invoke with a Composer.
 * Each branch casts first, second and third to the callee's parameter types, so a wrong pairing of
 * kind and arguments throws ClassCastException only when recomposition runs.
 */
package app.composables;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import app.channel.ChannelListViewModel;
import app.channel.dialog.ShareSharePromoteDialogKt;
import app.channel3.ChannelListItemKt;
import app.evnonia.EvnoNiaScreenKt;
import app.home2.FixedSearchView;
import app.member.ui.MemberCenterViews;
import app.membership.dialog.LimitedTimeMembershipKt;
import app.media.player.UpDownListScreenKt;
import app.network.MiscUtils;
import app.player.ui.PlayerSpeedViewLandscapeKt;
import app.player2.AudioPlayerViewKt;
import app.preview.pic.PreviewPicViewModel;
import app.preview.pic2.ImagePreviewScreen;
import app.search.SearchDeleteHistoryKt;
import app.sheet.RecycleBinDialogs;
import app.splash.olduser.SplashOldUserScreenKt;
import olduser.SubscriptionViewModel;
import app.subscription.SubscriptionModel;
import app.theme.AppColors;
import app.ui.pager.PageIndexState;
import app.ui.toggle.AudioPlayerViewCallBacks;
import app.userinfo.UserInfoScreenKt;
import app.util3.PdfPreviewContentView;
import app.bot.BotScreenKt;
import feedback.FeedBackScreenKt;
import pdf.overlay.OverlayTabKt;
import transfer.UpDownItem;

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem;
import com.cloud.sophon.android.android.models.enums.AudioPlayerState;
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed;
import com.cloud.sophon.android.android.models.views.FixedSearchItem;
import com.cloud.sophon.android.models.enums.VipType;

import scanner.DocumentScannerLauncher;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recompose-scope callback that re-invokes a composable with its captured arguments. */
public final class ComposableCallWrapper implements Function2 {

        /**
         * Stores its Function0 argument in second, even though it is the last parameter. Branches
         * 2, 3, 9, 11, 13 and 17 pass third before second, so this Function0 lands as the callee's
         * last argument.
         */
        public ComposableCallWrapper(Object first, Object third, Function0 second, int flags, int kind) {
            this.kind = kind;
            this.first = first;
            this.third = third;
            this.second = second;
            this.flags = flags;
        }

        /**
         * Keeps first, second and third in parameter order, with no type constraint on any of
         * them.
         */
        public ComposableCallWrapper(Object first, Object second, Object third, int flags, int kind) {
            this.kind = kind;
            this.first = first;
            this.second = second;
            this.third = third;
            this.flags = flags;
        }


        /**
         * Selects the branch in invoke: 0 to 18 map to fixed callees, and any other value falls
         * through to ImagePreviewer.
         */
        public final int kind;
        /**
         * Holds the changed bits of the original call, which invoke reuses on every recomposition.
         */
        public final int flags;

        /**
         * Stays uncast until invoke. A null value passes every cast and reaches the callee as
         * null.
         */
        public final Object first;
        public final Object second;
        public final Object third;

    /**
     * Each branch ORs bit 0 into flags before calling updateChangedFlags. For example, flags 4
     * becomes 5 and 5 stays 5. The branch then returns Unit.INSTANCE after the callee finishes.
     */
    @Override
    public final Object invoke(Object composer, Object i) {
        switch (kind) {
            case 0:
                // The MutableState cast is raw, so the type of the state's value is not checked
                // here.
                DocumentScannerLauncher.DocumentScanner(
                        (MutableState) first,
                        (Function0<Unit>)second,
                        (Function0<Unit>)third,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 1:
                // first is cast to Modifier.Companion rather than Modifier, so only the companion
                // object itself fits. Any other Modifier instance throws ClassCastException.
                PlayerSpeedViewLandscapeKt.PlayerSpeedViewLandscape(
                        (Modifier.Companion)first,
                        (PlaybackSpeed)second,
                        (Function1<PlaybackSpeed, Unit>)third,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 2:
                // third, a String, goes before second, a Function0, to match the callee's
                // parameter order.
                ShareSharePromoteDialogKt.ShareEnjoyButton(
                        (Modifier)first,
                        (String)third,
                        (Function0<Unit>)second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 3:
                EvnoNiaScreenKt.PdfMenuView(
                        (String)first,
                        (Painter)third,
                        (Function0<Unit>)second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 4:
                ChannelListItemKt.ChannelListItem(
                        (Modifier)first,
                        (ChannelListViewItem)second,
                        (ChannelListViewModel)third,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 5:
                FixedSearchView.FixedSearchItemView(
                        (Modifier)first,
                        (FixedSearchItem)second,
                        (AppColors)third,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 6:
                SearchDeleteHistoryKt.SearchDeleteHistoryContent(
                        (Modifier)first,
                        (Function0<Unit>)second,
                        (Function0<Unit>)third,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 7:
                // Three distinct LorbeRaViewModel types come from different packages, so each
                // cast is fully qualified. Swapping first, second and third would fail at runtime.
                MiscUtils.LorbeRaScreen(
                        (pdfcoroutines.LorbeRaViewModel)first,
                        (lorbera.LorbeRaViewModel)second,
                        (pdfselection.LorbeRaViewModel)third,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 8:
                // Casts to a generic Function1 are unchecked, so a callback expecting a different
                // input type fails only when it is actually called.
                FeedBackScreenKt.FeedBackItemView(
                        (Uri)first,
                        (Context)second,
                        (Function1<Uri, Unit>)third,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 9:
                UserInfoScreenKt.UserInfoRow(
                        (String)first,
                        (String)third,
                        (Function0<Unit>)second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 10:
                OverlayTabKt.overlayTypeItem(
                        (String)first,
                        (Function0<Unit>)second,
                        (Function0<Unit>)third,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 11:
                // third is cast to a raw Function1 with no type arguments, so its input type is
                // never checked at the cast.
                RecycleBinDialogs.DeleteDialogContent(
                        (Modifier)first,
                        (Function1)third,
                        (Function0<Unit>)second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 12:
                AudioPlayerViewKt.AudioPlayerView(
                        (String)first,
                        (AudioPlayerState)second,
                        (AudioPlayerViewCallBacks)third,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 13:
                // The callee receives the VipType first, then the raw List from third, then the
                // Function0 from second.
                MemberCenterViews.MemberCenterScreen(
                        (VipType)first,
                        (List)third,
                        (Function0<Unit>)second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 14:
                // subscription.SubscriptionViewModel is fully qualified because case 15 uses the
                // imported SubscriptionViewModel from the olduser package, and the two are
                // different types.
                LimitedTimeMembershipKt.RetainDialog(
                        (subscription.SubscriptionViewModel)first,
                        (Function0<Unit>)second,
                        (Function0<Unit>)third,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 15:
                SplashOldUserScreenKt.OldUserScreenContent(
                        (SubscriptionViewModel)first,
                        (SubscriptionModel)second,
                        (Context)third,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 16:
                // Unlike most branches, the Modifier arrives in third rather than first.
                UpDownListScreenKt.CurrencyView(
                        (UpDownItem)first,
                        (AppColors)second,
                        (Modifier)third,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 17:
                PdfPreviewContentView.PdfPreviewContent(
                        (List)first,
                        (PageIndexState)third,
                        (Function0<Unit>)second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 18:
                // Both List and Function1 are raw, so element and parameter types go unchecked
                // here.
                BotScreenKt.LinkText(
                        (String) first,
                        (List) second,
                        (Function1) third,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            // Any kind outside 0 to 18, including negative values, reaches ImagePreviewer.
            default:
                ImagePreviewScreen.ImagePreviewer(
                        (PreviewPicViewModel)first,
                        (Function0<Unit>)second,
                        (Function0<Unit>)third,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
