/*
 * Maps each BrowserItemType ordinal to a dense case number, so a switch can branch on small ints
 * whatever the declaration order.
 */
package app.browser.search;

import com.cloud.sophon.android.android.models.enums.BrowserItemType;

public abstract class BrowserItemTypeSwitchMap {
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$BrowserItemType;

    static {
        // The array is sized to every constant. An unlisted constant keeps 0 and falls to a
        // switch's default branch, while HISTORY, for example, reads 3.
        int[] iArr = new int[BrowserItemType.values().length];
        iArr[BrowserItemType.ITEM_TITLE.ordinal()] = 1;
        iArr[BrowserItemType.CLOUD.ordinal()] = 2;
        iArr[BrowserItemType.HISTORY.ordinal()] = 3;
        iArr[BrowserItemType.RECOMMEND.ordinal()] = 4;
        iArr[BrowserItemType.ASSOCIATION.ordinal()] = 5;
        $SwitchMap$com$cloud$sophon$android$android$models$enums$BrowserItemType = iArr;
    }
}
