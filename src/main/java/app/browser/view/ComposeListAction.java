/*
 * Replays one of two list-based composable calls on recomposition. The ten-argument constructor
 * always builds a FolderDetailDialog call (selector 2). The eleven-argument constructor takes a
 * state, and selectors 0 and 1 both call DownloadTasksBottomSheet with identical arguments. The
 * fields are shared by both uses, so their names fit only the folder dialog: in the bottom-sheet
 * use, modifier holds a task list and selectedItems holds a callback.
 */
package app.browser.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import channel.detail.view.FolderDetailDialogKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeListAction implements Function2 {
    public final int selector;
    /**
     * Holds a Modifier for selector 2, and the constructor's filteredTasks ArrayList for selectors
     * 0 and 1, hence the Object type.
     */
    public final Object modifier;
    public final Function1 onFirstClick;
    public final Function0 onSecondClick;
    public final Function1 onThirdClick;
    public final Function0 onFourthClick;
    public final Function1 onFifthClick;
    public final boolean enabled;
    public final List items;
    /**
     * Holds the file List for selector 2, and the onDeleteAllClicked Function1 for selectors 0 and
     * 1.
     */
    public final Object selectedItems;
    public final int flags;

    /**
     * Always sets selector 2, so invoke takes the default branch and passes every argument to
     * FolderDetailDialog in this parameter order.
     */
    public ComposeListAction(Modifier modifier, Function1 onFirstClick, Function0 onSecondClick, Function1 onThirdClick, Function0 onFourthClick, Function1 onFifthClick, boolean enabled, List items, List selectedItems, int flags) {
        this.selector = 2;
        this.modifier = modifier;
        this.onFirstClick = onFirstClick;
        this.onSecondClick = onSecondClick;
        this.onThirdClick = onThirdClick;
        this.onFourthClick = onFourthClick;
        this.onFifthClick = onFifthClick;
        this.enabled = enabled;
        this.items = items;
        this.selectedItems = selectedItems;
        this.flags = flags;
    }

	@Override
	public final Object invoke(Object first, Object second) {

		// Selectors 0 and 1 make the same call. Any other value reaches the folder dialog, which
		// casts modifier to Modifier.
		switch (this.selector) {

			case 0: {
				Composer composer1 = (Composer) first;
				((Integer) second).getClass();
				int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				// The local names are shifted: arrayList is the constructor's filteredTasks, and
				// filteredTasks here is the constructor's tasks. The call still receives the two
				// lists in constructor order.
				ArrayList arrayList = (ArrayList) this.modifier;
				ArrayList filteredTasks = (ArrayList) this.items;
				Function1 onClearCompleted = this.onFifthClick;
				Function1 onDeleteAll = (Function1) this.selectedItems;

				// After enabled and the two lists, the callbacks go in the order
				// onCompletedClicked, onIncompleteClicked, onDeleteClicked,
				// onClearIncompleteClicked, onClearCompletedClicked, onDeleteAllClicked. This
				// matches the eleven-argument constructor.
				DownloadTasksComposables.DownloadTasksBottomSheet(
					this.enabled,
					arrayList,
					filteredTasks,
					this.onSecondClick,
					this.onFourthClick,
					this.onFirstClick,
					this.onThirdClick,
					onClearCompleted,
					onDeleteAll,
					composer1,
					updatedFlags
				);

				return Unit.INSTANCE;
			}
			
			case 1: {
				Composer composer1 = (Composer) first;
				((Integer) second).getClass();
				int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				ArrayList arrayList = (ArrayList) this.modifier;
				ArrayList filteredTasks = (ArrayList) this.items;
				Function1 onClearCompleted = this.onFifthClick;
				Function1 onDeleteAll = (Function1) this.selectedItems;

				DownloadTasksComposables.DownloadTasksBottomSheet(
					this.enabled,
					arrayList,
					filteredTasks,
					this.onSecondClick,
					this.onFourthClick,
					this.onFirstClick,
					this.onThirdClick,
					onClearCompleted,
					onDeleteAll,
					composer1,
					updatedFlags
				);

				return Unit.INSTANCE;
			}

			default: {
				Composer composer1 = (Composer) first;
				((Integer) second).getClass();
				int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				// Here items is the folder list and selectedItems the file list. Both follow the
				// enabled flag in the FolderDetailDialog call.
				List folders = this.items;
				List files = (List) this.selectedItems;

				FolderDetailDialogKt.FolderDetailDialog(
					(Modifier) this.modifier,
					this.onFirstClick,
					this.onSecondClick,
					this.onThirdClick,
					this.onFourthClick,
					this.onFifthClick,
					this.enabled,
					folders,
					files,
					composer1,
					updatedFlags
				);

				return Unit.INSTANCE;
			}
		}
	}

    /**
     * Only states 0 and 1 fit what this constructor stores. With any other state, invoke takes the
     * folder-dialog branch and casts the stored ArrayList to Modifier, which throws
     * ClassCastException for an ordinary list.
     */
    public ComposeListAction(boolean showBottomSheet, ArrayList filteredTasks, ArrayList tasks, Function0 onCompletedClicked, Function0 onIncompleteClicked, Function1 onDeleteClicked, Function1 onClearIncompleteClicked, Function1 onClearCompletedClicked, Function1 onDeleteAllClicked, int flags, int state) {
        this.selector = state;
        this.enabled = showBottomSheet;
        this.modifier = filteredTasks;
        this.items = tasks;
        this.onSecondClick = onCompletedClicked;
        this.onFourthClick = onIncompleteClicked;
        this.onFirstClick = onDeleteClicked;
        this.onThirdClick = onClearIncompleteClicked;
        this.onFifthClick = onClearCompletedClicked;
        this.selectedItems = onDeleteAllClicked;
        this.flags = flags;
    }
}
