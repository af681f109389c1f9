/*
 * Packs up to four values and a kind code so that one Function2 can repeat any of sixteen
 * composable calls when it is invoked with a Composer and an int. The constructors only store
 * values. invoke switches on kind, casts the four stored objects to the parameter types of the
 * chosen composable, and calls it with the stored flags passed through
 * RecomposeScopeImplKt.updateChangedFlags. The (Composer, Integer) to Unit shape matches the block
 * a Compose restart scope runs to redraw a composable, so one instance holds everything needed to
 * make the same call again later.
 */
package app.channel.members;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.channel.dialog.ShareUserEnjoyDialogKt;
import app.browser.search.BrowserSearchScreenKt;
import app.bot.BotScreenKt;
import app.bot.ChatMessage;
import app.channel.ui2.MainHomeViewModel;
import app.compose.player.CustomVideoPlayerViewVerticalBottomKt;
import app.directory3.DirectoryViewModel;
import app.download.DownloadListViewModel;
import app.membership.dialog.LimitedTimeMembershipKt;
import app.pdf.esign.ESignTypeBottomDialogKt;
import pdf.overlay.PdfBitmapContent;
import app.player.ui.PlayerTextButtonKt;
import app.preview.PreviewVideoModel;
import app.preview.PreviewVideoViewModel;
import app.search.DirectoryListItemKt;
import app.theme.AppColors;
import app.transfer.TransferManagerScreenKt;
import app.transfer.TransferViewModel;
import app.ui.groups.SophonChannelListItemKt;
import app.ui.mission.WatchVideoToastDialogKt;
import app.ui.screens.TransferUnzipViewModel;
import app.upload.UploadListViewModel;

import activities.channel.dialog.ChannelItemTalkDialogKt;
import channel.detail.view.FolderDetailDialogKt;

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem;
import com.cloud.sophon.android.android.activities.channel.bean.ChannelMemberViewItem;
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType;
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaAdapter implements Function2 {
    /**
     * Change flags captured with the original call; each invoke sets bit 0 on a copy and passes it
     * through updateChangedFlags, and the field itself never changes.
     */
    public final int changedFlags;
    /**
     * first to fourth are untyped slots whose meaning depends on kind; invoke casts each one to
     * the type the chosen composable expects, so a wrong value only shows up as a
     * ClassCastException when invoke runs.
     */
    public final Object first;
    public final Object fourth;
    /**
     * Branch selector: 0 to 14 pick a numbered case, and any other value, including 15 or a
     * negative number, runs the PermissionDialogContent default.
     */
    public final int kind;
    public final Object second;
    public final Object third;

    /**
     * Stores each argument in the field of the same name, which suits kinds that read their slots
     * in field order, such as kind 1 with four view models or kind 7 with four strings.
     */
    public ComposeLambdaAdapter(Object first, Object second, Object third, Object fourth, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    /**
     * The Function1 arrives third but is stored in fourth, and the Function0 arrives fourth but is
     * stored in third. Kinds 0, 2, 10 and 11 read fourth as their Function1 and third as their
     * Function0, so the composable receives them in this constructor's argument order.
     */
    public ComposeLambdaAdapter(Object first, Object second, Function1 fourth, Function0 third, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Rotates the three callbacks: the second argument goes to fourth, the third to second and the
     * fourth to third. Kinds 6 and 13 pass fourth, second, third in that order, so new
     * ComposeLambdaAdapter(x, a, b, c, f, 6) calls BrowserSearchListView(x, a, b, c, ...) and the
     * original order is restored.
     */
    public ComposeLambdaAdapter(Object first, Function1 second, Function1 third, Function1 fourth, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.fourth = second;
        this.second = third;
        this.third = fourth;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every case takes the same steps: cast the Composer, touch the Integer argument, compute
        // the flags, call one composable and return Unit.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The Integer argument is only checked above, and its value is never used; a null
                // there throws NullPointerException. The stored flags get bit 0 set instead, so a
                // stored 6 becomes 7 before updateChangedFlags runs.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ChannelMembersViewModel channelMembersViewModel = (ChannelMembersViewModel) this.third;
                Function1 callback = (Function1) this.fourth;
                // Kind 0 reads all four slots in field order: Modifier, member item, view model,
                // then the Function1 callback.
                ChannelMembersScreenKt.ChannelListItem((Modifier) this.first, (ChannelMemberViewItem) this.second, channelMembersViewModel, callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Kind 1 takes four view models in field order and has no Modifier slot.
                TransferManagerScreenKt.TransferManagerScreen((TransferViewModel) this.first, (UploadListViewModel) this.second, (DownloadListViewModel) this.third, (TransferUnzipViewModel) this.fourth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 callback = (Function1) this.fourth;
                Function0 action = (Function0) this.third;
                // Kind 2 passes fourth before third, the same order constructor two received them
                // in; kinds 10 and 11 repeat this swap.
                FolderDetailDialogKt.DetailDirectoryFolderListItem((Modifier) this.first, (DirectoryListViewItem) this.second, callback, action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AppColors appColors = (AppColors) this.fourth;
                // Kind 3 reads its slots in field order, and fourth must hold the AppColors
                // instance.
                CustomVideoPlayerViewVerticalBottomKt.BufferedSlider((Modifier) this.first, (PreviewVideoModel) this.second, (PreviewVideoViewModel) this.third, appColors, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                List list = (List) this.third;
                Integer num = (Integer) this.fourth;
                // Kind 4 is the only case that casts a slot to Function2, here second, ahead of
                // the list and the Integer.
                ChannelItemTalkDialogKt.BottomSheetContent((Modifier) this.first, (Function2) this.second, list, num, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String str = (String) this.third;
                Function0 action = (Function0) this.fourth;
                // Kind 5 needs second to be the Modifier.Companion object itself; any other
                // Modifier fails the cast.
                PlayerTextButtonKt.PlayerTextButton((Modifier) this.first, (Modifier.Companion) this.second, str, action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 secondCallback = (Function1) this.second;
                Function1 thirdCallback = (Function1) this.third;
                // Kind 6 passes fourth ahead of second and third, which undoes the rotation done
                // by the third constructor.
                BrowserSearchScreenKt.BrowserSearchListView((List) this.first, (Function1) this.fourth, secondCallback, thirdCallback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Kind 7 casts all four slots to String, so a slot holding any other type fails
                // here on the first invoke.
                ShareUserEnjoyDialogKt.RewardBoard((String) this.first, (String) this.second, (String) this.third, (String) this.fourth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Kind 8 keeps field order: Modifier, channel item, MainHomeViewModel, AppColors.
                SophonChannelListItemKt.SophonChannelListItem((Modifier) this.first, (ChannelListViewItem) this.second, (MainHomeViewModel) this.third, (AppColors) this.fourth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Kind 9 takes three Function0 actions in field order after the Modifier. The
                // casts cannot tell the actions apart, so swapping two of them at construction
                // would silently swap their handlers.
                ESignTypeBottomDialogKt.ESignTypeContent((Modifier) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 callback = (Function1) this.fourth;
                Function0 action = (Function0) this.third;
                // Kind 10 matches kind 2 except that first is a String, not a Modifier.
                DirectoryListItemKt.DirectoryListItem((String) this.first, (DirectoryListViewItem) this.second, callback, action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 callback = (Function1) this.fourth;
                Function0 action = (Function0) this.third;
                // Kind 11 sends a Bitmap in second to PdfBitmapContent.show and uses the same
                // fourth-before-third callback order as kind 2.
                PdfBitmapContent.show((Modifier) this.first, (Bitmap) this.second, callback, action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 firstAction = (Function0) this.third;
                Function0 secondAction = (Function0) this.fourth;
                // Kind 12 keeps field order: a SubscriptionDialogType and a DirectoryViewModel,
                // then two Function0 actions.
                LimitedTimeMembershipKt.RetainDialog((SubscriptionDialogType) this.first, (DirectoryViewModel) this.second, firstAction, secondAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 secondCallback = (Function1) this.second;
                Function1 thirdCallback = (Function1) this.third;
                // Kind 13 restores the rotated callback order the same way kind 6 does.
                BotScreenKt.MessageItem((ChatMessage) this.first, (Function1) this.fourth, secondCallback, thirdCallback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Kind 14 takes three Function0 actions in field order, so kind 9's warning about
                // swapped handlers applies here too.
                WatchVideoToastDialogKt.WatchVideoToastDialogScreen((SubscriptionDialogType) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The default serves kind 15 and any value no case matches, taking two Strings and
                // then two Function0 actions in field order.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 firstAction = (Function0) this.third;
                Function0 secondAction = (Function0) this.fourth;
                WatchVideoToastDialogKt.PermissionDialogContent((String) this.first, (String) this.second, firstAction, secondAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
