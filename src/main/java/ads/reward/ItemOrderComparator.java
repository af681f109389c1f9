package ads.reward;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ItemOrderComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Orders items by ascending priority; compareValues puts null before any value, and
        // non-AdConfig arguments fail the cast.
        return ComparisonsKt.compareValues(((AdConfig) a).getPriority(), ((AdConfig) b).getPriority());
    }
}
