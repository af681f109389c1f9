/*
 * Draws one directory item again, as a list row or a grid cell, for one of several screens. Each
 * instance stores the item, its two callbacks, the recorded change flags and a selector fixed at
 * construction. invoke receives the Composer and an Integer, picks the target composable from the
 * selector, and forwards the same five values to it. Every target takes the item, a one-argument
 * callback, a no-argument callback, the Composer and the flags, in that order, so the stored
 * callbacks reach each screen unchanged.
 */
package app.directory;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem;

import app.action.DirectoryCompressListScreenKt;
import app.action2.BrineVanListScreenKt;
import app.rentafen.RentaFenListScreenKt;
import app.lanmeza.view.DirectoryGridItemKt;
import app.lanmeza.view.DirectoryListItemViews;
import app.lorbera.LorbeRaRemoteScreenKt;
import app.ixlaria.IxlaRiaListScreenKt;
import app.galtefen.GalteFenListScreenKt;
import brinevan.BrineVanListChannelScreenKt;
import lorbera.LorbeRaLocalScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DirectoryItemLambda implements Function2 {
    /**
     * This one-argument callback is passed as the second argument of every target composable.
     */
    public final Function1 firstCallback;

    /**
     * This no-argument callback is passed third to every target composable.
     */
    public final Function0 secondCallback;

    /**
     * These are the flags saved at construction. invoke sets bit 0 and runs the result through
     * updateChangedFlags, instead of using the Integer it receives. For example, a stored 4 is
     * sent on as updateChangedFlags(5).
     */
    public final int changedFlags;

    public final DirectoryListViewItem item;

    /**
     * Chooses the target in invoke. Values 0 to 16 each have their own case, and any other value,
     * including a negative one, falls to the default branch.
     */
    public final int selector;

    /**
     * Nothing is checked here. A null item or callback is stored as given and reaches the target
     * composable as it is.
     */
    public DirectoryItemLambda(final DirectoryListViewItem item, final Function1 firstCallback, final Function0 secondCallback, final int changedFlags, final int selector) {
        this.selector = selector;
        this.item = item;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final int selector = this.selector;
        final Composer composer = (Composer) composerArg;
        final Integer changed = (Integer) changedArg;
        // Pairs by screen: 0–1 this package, 2–3 lanmeza, 4–5 brinevan channel, 6–7
        // compress, 8–9 move, 10 local PDF select, 11–12 next list, 13 remote PDF select, 14–15
        // share receive, 16 and default directory share.
        switch (selector) {
            // The order of list and grid within a pair is not the same for every screen. Selector
            // 0 gives the list row, but 2, 4 and 6 give grid cells, so check the called composable
            // before choosing a selector.
            case 0:
                changed.intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DirectoryListScreenKt.DirectoryListItem(this.item, this.firstCallback, this.secondCallback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                changed.intValue();
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DirectoryListScreenKt.DirectoryGridItem(this.item, this.firstCallback, this.secondCallback, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                // Cases 2 and 3 call getClass instead of intValue. Both only dereference the
                // ignored Integer, so these cases act like the others.
                changed.getClass();
                final int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The callbacks are copied to locals before the call, but they are the same fields
                // every other case passes.
                final Function1 gridFirstCallback = this.firstCallback;
                final Function0 gridSecondCallback = this.secondCallback;
                DirectoryGridItemKt.directoryGridItem(this.item, gridFirstCallback, gridSecondCallback, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                changed.getClass();
                final int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                final Function1 listFirstCallback = this.firstCallback;
                final Function0 listSecondCallback = this.secondCallback;
                DirectoryListItemViews.DirectoryListItem(this.item, listFirstCallback, listSecondCallback, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                changed.intValue();
                final int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BrineVanListChannelScreenKt.directoryGridItem(this.item, this.firstCallback, this.secondCallback, composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                changed.intValue();
                final int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BrineVanListChannelScreenKt.directoryListItem(this.item, this.firstCallback, this.secondCallback, composer, updateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                changed.intValue();
                final int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DirectoryCompressListScreenKt.DirectoryGridItem(this.item, this.firstCallback, this.secondCallback, composer, updateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                changed.intValue();
                final int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DirectoryCompressListScreenKt.DirectoryListItem(this.item, this.firstCallback, this.secondCallback, composer, updateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                changed.intValue();
                final int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // This pair runs the other way from the compress pair above: 8 draws the list row
                // and 9 the grid cell.
                RentaFenListScreenKt.directoryListItem(this.item, this.firstCallback, this.secondCallback, composer, updateChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                changed.intValue();
                final int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RentaFenListScreenKt.directoryGridItem(this.item, this.firstCallback, this.secondCallback, composer, updateChangedFlags10);
                return Unit.INSTANCE;
            case 10:
                changed.intValue();
                final int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Selector 10 has no grid partner, so the next pair starts at 11.
                LorbeRaLocalScreenKt.DirectoryListItem(this.item, this.firstCallback, this.secondCallback, composer, updateChangedFlags11);
                return Unit.INSTANCE;
            case 11:
                changed.intValue();
                final int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BrineVanListScreenKt.listItem(this.item, this.firstCallback, this.secondCallback, composer, updateChangedFlags12);
                return Unit.INSTANCE;
            case 12:
                changed.intValue();
                final int updateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BrineVanListScreenKt.gridItem(this.item, this.firstCallback, this.secondCallback, composer, updateChangedFlags13);
                return Unit.INSTANCE;
            case 13:
                changed.intValue();
                final int updateChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Like 10, selector 13 is a single list row with no matching grid case.
                LorbeRaRemoteScreenKt.DirectoryListItem(this.item, this.firstCallback, this.secondCallback, composer, updateChangedFlags14);
                return Unit.INSTANCE;
            case 14:
                changed.intValue();
                final int updateChangedFlags15 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                IxlaRiaListScreenKt.DirectoryGridItem(this.item, this.firstCallback, this.secondCallback, composer, updateChangedFlags15);
                return Unit.INSTANCE;
            case 15:
                changed.intValue();
                final int updateChangedFlags16 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                final DirectoryListViewItem item2 = this.item;
                final Function1 shareFirstCallback = this.firstCallback;
                final Function0 shareSecondCallback = this.secondCallback;
                IxlaRiaListScreenKt.DirectoryListItem(item2, shareFirstCallback, shareSecondCallback, composer, updateChangedFlags16);
                return Unit.INSTANCE;
            case 16:
                changed.intValue();
                final int updateChangedFlags17 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GalteFenListScreenKt.DirectoryListItem(this.item, this.firstCallback, this.secondCallback, composer, updateChangedFlags17);
                return Unit.INSTANCE;
            // This branch is reached for 17 and any other unlisted selector, so an out-of-range
            // value still draws a GalteFen grid cell instead of failing.
            default:
                changed.intValue();
                final int updateChangedFlags18 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GalteFenListScreenKt.DirectoryGridItem(this.item, this.firstCallback, this.secondCallback, composer, updateChangedFlags18);
                return Unit.INSTANCE;
        }
    }
}
