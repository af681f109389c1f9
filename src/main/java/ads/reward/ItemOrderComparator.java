package ads.reward;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ItemOrderComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Orders items by ascending priority; compareValues puts null before any value, and
        // non-AdConfig2 arguments fail the cast.
        return ComparisonsKt.compareValues(((AdConfig2) a).priority, ((AdConfig2) b).priority);
    }
}
