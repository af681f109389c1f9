/*
 * Collects a flow of last-visible-item indices for a lazy list and, once the list shows its final
 * item, sends the matching view model an intent for more data. kind selects the state and view
 * model types: 0 ChannelMembersModel and ChannelMembersViewModel, 1 ChannelModel and
 * ChannelListViewModel, 2 RecentFileModel and RecentFileViewModel, 3 ChannelListState and
 * MainHomeViewModel, and any other value RecycleBinModel and RecycleBinViewModel. Each branch
 * reads listState for the item count, uiState for the loading and empty flags, and the shared
 * loadingMore flag, which it sets true before dispatching and false once handleIntent returns.
 * emit never suspends.
 */
package app.channel.members;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.channel.ChannelListViewModel;
import app.channel.ChannelModel;
import app.channel.LoadMoreChannelAction;
import app.channel.ui2.ChannelListState;
import app.channel.ui2.MainHomeViewModel;
import app.channel.ui2.RetryIntent;
import app.lifecycle2.ServiceUtils;
import app.log.JsonLogger;
import recentfile.LoadMoreDirectoryList;
import recentfile.RecentFileModel;
import recentfile.RecentFileViewModel;
import app.recyclebin.LoadMoreRecycleBinAction;
import recyclebin.RecycleBinModel;
import recyclebin.RecycleBinViewModel;
import app.webview.MessageViewModel;

import java.util.Collection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoadMoreObserver implements FlowCollector {
    /**
     * Its value is cast to the model type chosen by kind on every emit, so it must hold that type.
     */
    public final State uiState;
    /**
     * Boolean flag shared with the caller; a true value blocks new requests, and emit clears it
     * after each dispatch.
     */
    public final MutableState loadingMore;
    public final int kind;
    public final LazyListState listState;
    public final CoroutineScope scope;
    /**
     * Cast only inside the load branch, so a view model that does not match kind goes unnoticed
     * until the first time the bottom is reached.
     */
    public final Object viewModel;

    /**
     * The third argument becomes viewModel whatever its declared name, and its real type must
     * match kind.
     */
    public LoadMoreObserver(LazyListState lazyListState, CoroutineScope coroutineScope, Object messageViewModel, MutableState mutableState, State state, int i) {
        this.kind = i;
        this.listState = lazyListState;
        this.scope = coroutineScope;
        this.viewModel = messageViewModel;
        this.loadingMore = mutableState;
        this.uiState = state;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                Integer lastVisibleIndex = (Integer) value;
                LazyListState lazyListState = this.listState;
                // With 20 items lastIndex is 19, so only an emitted 19 counts as the bottom. With
                // 0 items it is -1, which a non-negative index never equals.
                int lastIndex = lazyListState.getLayoutInfo().getTotalItemsCount() - 1;
                // A null index, meaning no visible item, is treated as not at the bottom.
                boolean isAtBottom = lastVisibleIndex != null && lastVisibleIndex.intValue() == lastIndex;
                State state = this.uiState;
                MutableState mutableState = this.loadingMore;
                // All four checks must pass: at the bottom, not already loading more, state not
                // loading and state not empty. For example, index 19 of 20 items with both flags
                // false and a non-empty state dispatches; an empty state never asks for more.
                boolean shouldLoadMore = isAtBottom && !((Boolean) mutableState.getValue()).booleanValue() && !((ChannelMembersModel) state.getValue()).isLoading && !((ChannelMembersModel) state.getValue()).isEmpty;
                ServiceUtils.logTagFor(this.scope);
                boolean notEmpty = !((ChannelMembersModel) state.getValue()).isEmpty;
                boolean notLoadingMore = !((Boolean) mutableState.getValue()).booleanValue();
                boolean notLoading = !((ChannelMembersModel) state.getValue()).isLoading;
                // Logs the values that feed the decision at verbose level; the request below does
                // not depend on the log.
                JsonLogger.logVerbose("lastVisibleIndex --> isAtBottom: " + isAtBottom + " , isEmpty: " + notEmpty + ", isLoadingMore: " + notLoadingMore + ", isAtBottom: " + lastVisibleIndex + " ,isLoading: " + notLoading + " ,isLoadingMore: " + shouldLoadMore);
                if (shouldLoadMore) {
                    // Raising the flag before dispatch blocks another emit from starting a second
                    // request while handleIntent runs.
                    mutableState.setValue(Boolean.TRUE);
                    ((ChannelMembersViewModel) this.viewModel).handleIntent(LoadMoreDirectoryListAction.instance);
                    // The flag goes back to false as soon as handleIntent returns, so it covers
                    // only that call and none of the work the call may start elsewhere.
                    mutableState.setValue(Boolean.FALSE);
                }
                // The continuation is unused; the branch finishes on the calling thread and
                // returns Unit.
                return Unit.INSTANCE;
            }
            case 1: {
                Integer lastVisibleIndex = (Integer) value;
                LazyListState lazyListState = this.listState;
                int lastIndex = lazyListState.getLayoutInfo().getTotalItemsCount() - 1;
                boolean isAtBottom = lastVisibleIndex != null && lastVisibleIndex.intValue() == lastIndex;
                State state = this.uiState;
                MutableState mutableState = this.loadingMore;
                // Same rules as kind 0, applied to ChannelModel, and the request sent is
                // LoadMoreChannelAction.
                boolean shouldLoadMore = isAtBottom && !((Boolean) mutableState.getValue()).booleanValue() && !((ChannelModel) state.getValue()).isLoading && !((ChannelModel) state.getValue()).isEmpty;
                ServiceUtils.logTagFor(this.scope);
                boolean notEmpty = !((ChannelModel) state.getValue()).isEmpty;
                boolean notLoadingMore = !((Boolean) mutableState.getValue()).booleanValue();
                boolean notLoading = !((ChannelModel) state.getValue()).isLoading;
                JsonLogger.logVerbose("lastVisibleIndex --> isAtBottom: " + isAtBottom + " , isEmpty: " + notEmpty + ", isLoadingMore: " + notLoadingMore + ", isAtBottom: " + lastVisibleIndex + " ,isLoading: " + notLoading + " ,isLoadingMore: " + shouldLoadMore);
                if (shouldLoadMore) {
                    mutableState.setValue(Boolean.TRUE);
                    ((ChannelListViewModel) this.viewModel).handleIntent(LoadMoreChannelAction.instance);
                    mutableState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Integer lastVisibleIndex = (Integer) value;
                LazyListState lazyListState = this.listState;
                int lastIndex = lazyListState.getLayoutInfo().getTotalItemsCount() - 1;
                boolean isAtBottom = lastVisibleIndex != null && lastVisibleIndex.intValue() == lastIndex;
                State state = this.uiState;
                MutableState mutableState = this.loadingMore;
                // Same rules applied to RecentFileModel, dispatching LoadMoreDirectoryList.
                boolean shouldLoadMore = isAtBottom && !((Boolean) mutableState.getValue()).booleanValue() && !((RecentFileModel) state.getValue()).isLoading && !((RecentFileModel) state.getValue()).isEmpty;
                ServiceUtils.logTagFor(this.scope);
                boolean notEmpty = !((RecentFileModel) state.getValue()).isEmpty;
                boolean notLoadingMore = !((Boolean) mutableState.getValue()).booleanValue();
                boolean notLoading = !((RecentFileModel) state.getValue()).isLoading;
                JsonLogger.logVerbose("lastVisibleIndex --> isAtBottom: " + isAtBottom + " , isEmpty: " + notEmpty + ", isLoadingMore: " + notLoadingMore + ", isAtBottom: " + lastVisibleIndex + " ,isLoading: " + notLoading + " ,isLoadingMore: " + shouldLoadMore);
                if (shouldLoadMore) {
                    mutableState.setValue(Boolean.TRUE);
                    ((RecentFileViewModel) this.viewModel).handleIntent(LoadMoreDirectoryList.instance);
                    mutableState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Integer lastVisibleIndex = (Integer) value;
                LazyListState lazyListState = this.listState;
                int lastIndex = lazyListState.getLayoutInfo().getTotalItemsCount() - 1;
                boolean isAtBottom = lastVisibleIndex != null && lastVisibleIndex.intValue() == lastIndex;
                State state = this.uiState;
                MutableState mutableState = this.loadingMore;
                // Same bottom and flag checks on ChannelListState, but the intent sent to
                // MainHomeViewModel is RetryIntent, not a load-more action.
                boolean shouldLoadMore = isAtBottom && !((Boolean) mutableState.getValue()).booleanValue() && !((ChannelListState) state.getValue()).isLoading && !((ChannelListState) state.getValue()).isEmpty;
                ServiceUtils.logTagFor(this.scope);
                boolean notEmpty = !((ChannelListState) state.getValue()).isEmpty;
                boolean notLoadingMore = !((Boolean) mutableState.getValue()).booleanValue();
                boolean notLoading = !((ChannelListState) state.getValue()).isLoading;
                JsonLogger.logVerbose("lastVisibleIndex --> isAtBottom: " + isAtBottom + " , isEmpty: " + notEmpty + ", isLoadingMore: " + notLoadingMore + ", isAtBottom: " + lastVisibleIndex + " ,isLoading: " + notLoading + " ,isLoadingMore: " + shouldLoadMore);
                if (shouldLoadMore) {
                    mutableState.setValue(Boolean.TRUE);
                    ((MainHomeViewModel) this.viewModel).handleIntent(RetryIntent.instance);
                    mutableState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            default: {
                Integer lastVisibleIndex = (Integer) value;
                LazyListState lazyListState = this.listState;
                int lastIndex = lazyListState.getLayoutInfo().getTotalItemsCount() - 1;
                boolean isAtBottom = lastVisibleIndex != null && lastVisibleIndex.intValue() == lastIndex;
                State state = this.uiState;
                MutableState mutableState = this.loadingMore;
                // Serves kind 4 and any unknown kind. Emptiness comes from the size of
                // getDirectoryItems() instead of an isEmpty field, so zero directory items means
                // no request even at the bottom.
                boolean shouldLoadMore = isAtBottom && !((Boolean) mutableState.getValue()).booleanValue() && !((RecycleBinModel) state.getValue()).isLoading && !((Collection) ((RecycleBinModel) state.getValue()).getDirectoryItems()).isEmpty();
                ServiceUtils.logTagFor(this.scope);
                boolean notEmpty = !((Collection) ((RecycleBinModel) state.getValue()).getDirectoryItems()).isEmpty();
                boolean notLoadingMore = !((Boolean) mutableState.getValue()).booleanValue();
                boolean notLoading = !((RecycleBinModel) state.getValue()).isLoading;
                JsonLogger.logVerbose("lastVisibleIndex --> isAtBottom: " + isAtBottom + " , isEmpty: " + notEmpty + ", isLoadingMore: " + notLoadingMore + ", isAtBottom: " + lastVisibleIndex + " ,isLoading: " + notLoading + " ,isLoadingMore: " + shouldLoadMore);
                if (shouldLoadMore) {
                    mutableState.setValue(Boolean.TRUE);
                    ((RecycleBinViewModel) this.viewModel).handleIntent(LoadMoreRecycleBinAction.instance);
                    mutableState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
