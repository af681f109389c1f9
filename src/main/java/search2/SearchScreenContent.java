/*
 * Function2 that stores every argument of SearchScreenKt.DirectoryLazyColumnView and repeats that
 * call when invoked with a Composer and an Integer. Items, flags and callbacks are final fields,
 * so each repeat draws from the same inputs and only the Composer is new. The Unit it returns
 * carries no result.
 */
package search2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cloud.sophon.android.android.models.enums.ScreenErrorType;
import com.cloud.sophon.android.android.models.views.ShareInfoViewItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchScreenContent implements Function2 {
    public final Function0 onClear;
    public final int changedFlags;
    public final boolean showChannel;
    public final Function1 onItemClick;
    public final Function2 content;
    public final ArrayList channelItems;
    public final ArrayList fileItems;
    public final boolean showFile;
    public final ScreenErrorType errorType;
    public final ShareInfoViewItem shareInfo;
    public final int flags;
    public final int changedFlags2;
    public final Function0 onSearch;
    public final Function0 onClose;
    public final Function1 onHistoryClick;
    public final String keyword;
    public final List historyItems;
    public final Function0 onRetry;
    public final boolean showEmpty;

    /**
     * Parameter order differs from field declaration order, so match arguments by name, not
     * position, when editing.
     */
    public SearchScreenContent(String keyword, boolean showChannel, boolean showFile, boolean showEmpty,
            ShareInfoViewItem shareInfo, List historyItems, ArrayList channelItems, ArrayList fileItems,
            ScreenErrorType errorType, Function0 onRetry, Function1 onItemClick, Function1 onHistoryClick,
            Function2 content, Function0 onClose, Function0 onClear, Function0 onSearch, int flags, int changedFlags,
            int changedFlags2) {
        this.keyword = keyword;
        this.showChannel = showChannel;
        this.showFile = showFile;
        this.showEmpty = showEmpty;
        this.shareInfo = shareInfo;
        this.historyItems = historyItems;
        this.channelItems = channelItems;
        this.fileItems = fileItems;
        this.errorType = errorType;
        this.onRetry = onRetry;
        this.onItemClick = onItemClick;
        this.onHistoryClick = onHistoryClick;
        this.content = content;
        this.onClose = onClose;
        this.onClear = onClear;
        this.onSearch = onSearch;
        this.flags = flags;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object composer, Object composer2) {
        ((Integer) composer2).intValue();
        // flags | 1 always sets bit 0 before the mask goes through updateChangedFlags; for
        // example, flags 0x30 becomes 0x31 before the rewrite.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // changedFlags gets the same rewrite without the extra bit, while changedFlags2 is passed
        // through unchanged.
        int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
        // The argument order must match DirectoryLazyColumnView's parameters exactly. Many
        // parameters share the types Function0, Function1 or boolean, so swapping two would still
        // compile but wire up the wrong callback or flag.
        SearchScreenKt.DirectoryLazyColumnView(
                this.keyword,
                this.showChannel,
                this.showFile,
                this.showEmpty,
                this.shareInfo,
                this.historyItems,
                this.channelItems,
                this.fileItems,
                this.errorType,
                this.onRetry,
                this.onItemClick,
                this.onHistoryClick,
                this.content,
                this.onClose,
                this.onClear,
                this.onSearch,
                (Composer) composer,
                i,
                i2,
                this.changedFlags2);
        return Unit.INSTANCE;
    }
}
