/*
 * Immutable holder with no behaviour of its own. It bundles a page index state, an int, an element
 * handler and a coroutine scope so they travel as one argument, and each field is set once in the
 * constructor.
 */
package app.ui.pager;

import app.matroska.MatroskaElementHandler;

import kotlinx.coroutines.CoroutineScope;

public final class PagerConfig {
    public final PageIndexState $id;
    public final MatroskaElementHandler $remember$inlined;
    public final CoroutineScope $scope;
    public final int this$0;

    public PagerConfig(PageIndexState pageIndexState, int i, MatroskaElementHandler matroskaElementHandler, CoroutineScope coroutineScope) {
        this.$id = pageIndexState;
        this.this$0 = i;
        this.$remember$inlined = matroskaElementHandler;
        this.$scope = coroutineScope;
    }
}
