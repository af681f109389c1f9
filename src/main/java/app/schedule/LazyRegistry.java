/*
 * Holds three kotlin Lazy values, each computed on first access: emptyRegistry, lazyEntries and
 * lazyKeys wrap the entries, keys and values content of GridItemContent respectively. Alongside
 * them is an EntryValues built eagerly with four null arguments.
 */
package app.schedule;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyRegistry {
    public static final Lazy emptyRegistry = LazyKt.lazy(GridItemContent.entriesContent);
    public static final Lazy lazyEntries = LazyKt.lazy(GridItemContent.keysContent);
    public static final Lazy lazyKeys = LazyKt.lazy(GridItemContent.valuesContent);
    public static final EntryValues lazyValues = 
        new EntryValues(null, null, null, null);
}
