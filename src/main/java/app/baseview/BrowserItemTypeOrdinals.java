/*
 * Builds, once when the class loads, a table from each BrowserItemType ordinal to a switch case
 * number from 1 to 5, so callers can switch on a plain int; a slot for any other constant stays 0.
 */
package app.baseview;

import com.cloud.sophon.android.android.models.enums.BrowserItemType;

// Maps BrowserItemType ordinals to switch case indexes
public abstract class BrowserItemTypeOrdinals {
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$BrowserItemType;

    static {
        // The array is sized from the runtime values() count. Each NoSuchFieldError catch lets the
        // table still be built when that constant is absent at runtime; that slot is then left at
        // 0.
        int[] is = new int[BrowserItemType.values().length];
        try {
            is[BrowserItemType.ITEM_TITLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[BrowserItemType.CLOUD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[BrowserItemType.HISTORY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[BrowserItemType.RECOMMEND.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[BrowserItemType.ASSOCIATION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$android$models$enums$BrowserItemType = is;
    }
}
