/*
 * Restarts any of thirty two-argument composables from different screens when their recompose
 * scope is invalidated. Each instance captures the composable's first value, its second value and
 * the caller's changed flags, and the kind selects the callee. invoke does the same three steps in
 * every branch: it dereferences the incoming changed value, sets the lowest bit on the captured
 * flags through updateChangedFlags, and calls the chosen composable with both captured values cast
 * to that callee's parameter types.
 */
package app.channel.resetnickname;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import channel.detail.view.DetailChannelOperationScreenKt;


import app.channel.ChannelListViewModel;
import app.channel.actions.ChannelDirectoryViewModel;
import app.channel.dialog.ShareUserEnjoyDialogKt;
import app.channel3.ChannelListItemKt;
import app.compose.MelmeLorAction;
import app.compose.ui.PDFRecognizedOperationViewKt;
import app.compose.ui.RecognizerLanguageSelectViewKt;
import app.action.DirectoryCompressListScreenKt;
import app.action.DirectoryCompressListViewModel;
import app.action2.BrineVanListScreenKt;
import app.actions.LinePathScreenKt;
import app.browser.view.SingleResourceDownloadBottomSheetKt;
import app.directory.DirectoryListScreenKt;
import app.directory2.DirectoryViewModel;
import app.directory2.LanmeZaScreenKt;
import app.rentafen.RentaFenListScreenKt;
import app.download.ui.TransferDownloadScreenKt;
import app.faceimg.FaceImgScreenKt;
import app.home2.DirectoryListItemKt;
import app.home2.MainHomeSearchBar;
import app.pager.ui.CurrentBannerKt;
import app.scanner.ui.PdfScannerViews;
import app.ixlaria.ReceiveShareViewModel;
import app.ixlaria.IxlaRiaListScreenKt;
import app.theme.AppColors;
import app.ui.screens.TransferUnzipComposables;
import app.upload.TransferUploadScreenKt;
import actions.PreviewFileChannelScreenKt;
import actions.PreviewViewModel;
import debugconfig.DebugConfigScreenKt;
import brinevan.BrineVanListChannelScreenKt;
import brinevan.view.DetailChannelNextListScreenKt;
import search2.SearchScreenKt;
import search2.SearchViewModel;
import ui.pdftoimage.PdfToImageTypeSelectDialogKt;

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem;
import com.cloud.sophon.android.android.models.enums.PdfToImageType;
import com.cloud.sophon.android.android.models.views.DebugConfigItem;
import com.cloud.sophon.android.android.models.views.DecompressListViewItem;
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem;
import com.cloud.sophon.android.android.models.views.DownloadItem;
import com.cloud.sophon.android.android.models.views.PDFRecognizedOperationItem;
import com.cloud.sophon.android.android.models.views.PDFScannerOperationItem;
import com.cloud.sophon.android.android.models.views.RecognizerLanguageItem;
import com.cloud.sophon.android.android.models.views.TaskDownloadListViewItem;
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem;
import com.cloud.sophon.android.models.enums.MainDirectoryListType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Recomposition restart lambdas for two-argument composables, selected by kind. */
public final class ComposableDispatchLambda implements Function2 {
    /**
     * Kinds 0 to 28 each have their own branch, and any other value runs the default branch.
     */
    public final int kind;
    /**
     * These are the flags of the original call; they are reused on every restart rather than being
     * replaced by the value passed to invoke.
     */
    public final int changedFlags;
    /**
     * target is always the callee's first parameter and argument its second, so which of the two
     * holds, say, a Modifier depends on the kind.
     */
    public final Object target;
    public final Object argument;

    /**
     * The parameters come in the order target, argument, flags, kind, which differs from the field
     * order, so callers must keep kind last.
     */
    public ComposableDispatchLambda(Object target, Object argument, int changedFlags, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.changedFlags = changedFlags;
    }

    /**
     * A null changed value throws NullPointerException in every branch, whether it is read by
     * getClass or intValue; otherwise the value is ignored.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        // Casts happen only here, so a target or argument of the wrong type for its kind is not
        // caught at construction but throws ClassCastException on the first restart.
        switch (kind) {
            // Kind 0 expects a ResetNicknameViewModel and a Function1, and calls into the same
            // ResetChannelScreenKt file as ComposableCallLambda.
            case 0: {
                changed.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ResetChannelScreenKt.ResetChannelNameView((ResetNicknameViewModel) target, (Function1) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 1 casts to the DirectoryViewModel of app.channel.detail, not the app.directory2
            // class of the same simple name used by kind 12; the Modifier comes second.
            case 1: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DetailChannelOperationScreenKt.DetailChannelOperationScreen((app.channel.detail.DirectoryViewModel) target, (Modifier) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 2 pairs a recognized-operation item with a no-argument callback; kind 7 has the
            // same shape but uses a scanner item and another callee.
            case 2: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                PDFRecognizedOperationViewKt.OperationItem((PDFRecognizedOperationItem) target, (Function0) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 3 requires a Function1 as its second value, unlike the Function0 that kinds 2
            // and 7 take.
            case 3: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                RecognizerLanguageSelectViewKt.RecognizerLanguageSelectViewItem((RecognizerLanguageItem) target, (Function1) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 4 captures the MutableState holder itself, not its current value, so the callee
            // reads whatever the state holds at restart.
            case 4: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MelmeLorAction.ActionContent((MutableState) target, (Function0) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 5 puts the Modifier first and the DownloadItem second, the reverse of the
            // item-then-Modifier order of kinds 8, 10 and 11.
            case 5: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SingleResourceDownloadBottomSheetKt.ShowVideoTimeView((Modifier) target, (DownloadItem) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Both values of kind 6 are Strings, so swapping target and argument would pass both
            // casts and the two strings would simply reach ValueBlock in the other order.
            case 6: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ShareUserEnjoyDialogKt.ValueBlock((String) target, (String) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                PdfScannerViews.operationItem((PDFScannerOperationItem) target, (Function0) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kinds 8, 10 and 11 each pair a list item with a Modifier, in that order; they differ
            // only in item type and callee.
            case 8: {
                changed.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                TransferDownloadScreenKt.taskDownloadListViewItemImage((TaskDownloadListViewItem) target, (Modifier) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 9 is one of seven kinds (9, 12, 18, 21, 24, 25, 26) that pass a view model with
            // a MainDirectoryListType; each casts to a different view-model class, so the kind
            // must match the screen that built the lambda.
            case 9: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DirectoryListScreenKt.DirectoryListType((app.directory.DirectoryListViewModel) target, (MainDirectoryListType) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                changed.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                TransferUnzipComposables.DecompressListViewItemImage((DecompressListViewItem) target, (Modifier) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                changed.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                TransferUploadScreenKt.TaskUploadListViewItemImage((TaskUploadListViewItem) target, (Modifier) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                LanmeZaScreenKt.directoryListType((DirectoryViewModel) target, (MainDirectoryListType) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 13 requires exactly Modifier.Companion, the bare Modifier object; a chained
            // modifier is a different class and fails this cast. Kind 27 has the same rule.
            case 13: {
                changed.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CurrentBannerKt.CurrentBanner((Modifier.Companion) target, (Function1) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 14 takes a SearchViewModel followed by a no-argument callback.
            case 14: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SearchScreenKt.SearchScreenView((SearchViewModel) target, (Function0) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 15 carries the row item as its first value and the ChannelListViewModel as its
            // second.
            case 15: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ChannelListItemKt.GroupsListRow((ChannelListViewItem) target, (ChannelListViewModel) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 16: {
                changed.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DirectoryListItemKt.DirectoryListItem((DirectoryListViewItem) target, (Function0) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 17 takes AppColors as its first value, whereas the default branch takes
            // AppColors as its second.
            case 17: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MainHomeSearchBar.MainHomeSearchBar((AppColors) target, (Function0) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 18: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                BrineVanListChannelScreenKt.directoryListTypeBar((ChannelDirectoryViewModel) target, (MainDirectoryListType) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 19 pairs a DebugConfigItem with a Function1.
            case 19: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DebugConfigScreenKt.DebugConfigItemRow((DebugConfigItem) target, (Function1) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 20 uses the same ChannelDirectoryViewModel type as kind 18, but with a Modifier
            // in place of the list type.
            case 20: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DetailChannelNextListScreenKt.DetailChannelNextListScreen((ChannelDirectoryViewModel) target, (Modifier) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 21: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DirectoryCompressListScreenKt.DirectoryListType((DirectoryCompressListViewModel) target, (MainDirectoryListType) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 22 carries two functions, a Function0 and then a Function1; swapping them fails
            // the casts on restart.
            case 22: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                LinePathScreenKt.LinePathScreen((Function0) target, (Function1) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 23 captures a PdfToImageType value as its first parameter.
            case 23: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                PdfToImageTypeSelectDialogKt.PdfTypeListItem((PdfToImageType) target, (Function1) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kinds 24 and 25 cast to classes named DirectoryListViewModel from app.rentafen and
            // app.action2, and kind 9 uses a third class of that name from app.directory.
            case 24: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                RentaFenListScreenKt.directoryListHeader((app.rentafen.DirectoryListViewModel) target, (MainDirectoryListType) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 25: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                BrineVanListScreenKt.listTypeHeader((app.action2.DirectoryListViewModel) target, (MainDirectoryListType) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kinds 26 and 27 both use ReceiveShareViewModel, as the first value in kind 26 and as
            // the second in kind 27.
            case 26: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                IxlaRiaListScreenKt.DirectoryListHeader((ReceiveShareViewModel) target, (MainDirectoryListType) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 27: {
                changed.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                IxlaRiaListScreenKt.BottomSaveToCloud((Modifier.Companion) target, (ReceiveShareViewModel) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 28 is the last numbered branch; it takes the Modifier first and the
            // PreviewViewModel second.
            case 28: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                PreviewFileChannelScreenKt.FilePreviewScreen((Modifier) target, (PreviewViewModel) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Every unmatched kind lands here, including negative values and values above 28, so a
            // wrong kind shows up as a ClassCastException on the List cast rather than as a
            // missing branch.
            default: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                FaceImgScreenKt.SixImageGridWithCircularSelection((List) target, (AppColors) argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
