/*
 * Reads one value from a LazyListState on each invoke, chosen by variant: the index of the last
 * visible item, whether a scroll is running, or whether the end of the list is on screen. It keeps
 * no state of its own and reads the layout info fresh on every call, so results follow the list as
 * it scrolls.
 */
package app.channel.members;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LazyListScrollProbe implements Function0 {
   public final int variant;
   public final LazyListState listState;

   public LazyListScrollProbe(LazyListState listState, int variant) {
      this.variant = variant;
      this.listState = listState;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            // Variants 0 to 5 and 7 to 9 all return the last visible item's index, boxed, or null
            // when nothing is visible, such as for an empty list.
            LazyListItemInfo info = CollectionsKt.lastOrNull(this.listState.getLayoutInfo().getVisibleItemsInfo());
            return info != null ? info.getIndex() : null;
         case 1:
            LazyListItemInfo info2 = CollectionsKt.lastOrNull(this.listState.getLayoutInfo().getVisibleItemsInfo());
            return info2 != null ? info2.getIndex() : null;
         case 2:
            LazyListItemInfo info3 = CollectionsKt.lastOrNull(this.listState.getLayoutInfo().getVisibleItemsInfo());
            return info3 != null ? info3.getIndex() : null;
         case 3:
            LazyListItemInfo info4 = CollectionsKt.lastOrNull(this.listState.getLayoutInfo().getVisibleItemsInfo());
            return info4 != null ? info4.getIndex() : null;
         case 4:
            LazyListItemInfo info5 = CollectionsKt.lastOrNull(this.listState.getLayoutInfo().getVisibleItemsInfo());
            return info5 != null ? info5.getIndex() : null;
         case 5:
            LazyListItemInfo info6 = CollectionsKt.lastOrNull(this.listState.getLayoutInfo().getVisibleItemsInfo());
            return info6 != null ? info6.getIndex() : null;
         case 6:
            // Variant 6 returns a Boolean rather than an index, so callers must cast the result
            // according to variant.
            return this.listState.isScrollInProgress();
         case 7:
            LazyListItemInfo info7 = CollectionsKt.lastOrNull(this.listState.getLayoutInfo().getVisibleItemsInfo());
            return info7 != null ? info7.getIndex() : null;
         case 8:
            LazyListItemInfo info8 = CollectionsKt.lastOrNull(this.listState.getLayoutInfo().getVisibleItemsInfo());
            return info8 != null ? info8.getIndex() : null;
         case 9:
            LazyListItemInfo info9 = CollectionsKt.lastOrNull(this.listState.getLayoutInfo().getVisibleItemsInfo());
            return info9 != null ? info9.getIndex() : null;
         default:
            // Answers whether the last item of the list is on screen: with 20 items it is true
            // only when the last visible index is 19.
            LazyListLayoutInfo layoutInfo = this.listState.getLayoutInfo();
            List<LazyListItemInfo> visibleItemsInfo = layoutInfo.getVisibleItemsInfo();
            int totalItemsCount = layoutInfo.getTotalItemsCount();
            boolean flag = false;
            // An empty list gives false instead of comparing against index -1.
            if (totalItemsCount != 0) {
               LazyListItemInfo last = CollectionsKt.lastOrNull(visibleItemsInfo);
               if (last != null && last.getIndex() == layoutInfo.getTotalItemsCount() - 1) {
                  flag = true;
               }
            }

            return flag;
      }
   }
}
