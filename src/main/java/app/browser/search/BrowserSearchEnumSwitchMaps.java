/*
 * Builds three lookup tables from enum ordinals to dense case numbers, for switches over browser
 * intent type, browser item type and tab model. Each table is filled once in the static
 * initializer.
 */
package app.browser.search;

import com.cloud.sophon.android.android.models.enums.BrowserIntentType;
import com.cloud.sophon.android.android.models.enums.BrowserItemType;
import com.cloud.sophon.android.models.enums.TabModel;

public abstract class BrowserSearchEnumSwitchMaps {
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$BrowserIntentType;
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$BrowserItemType;
    public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$TabModel;

    static {
        // The five intent types map to 1 through 5. A constant not listed keeps 0 and reaches a
        // switch's default branch.
        int[] iArr = new int[BrowserIntentType.values().length];
        iArr[BrowserIntentType.DATA.ordinal()] = 1;
        iArr[BrowserIntentType.NO_DATA.ordinal()] = 2;
        iArr[BrowserIntentType.RESULT.ordinal()] = 3;
        iArr[BrowserIntentType.NEW_TAB.ordinal()] = 4;
        iArr[BrowserIntentType.TOP_TASK.ordinal()] = 5;
        $SwitchMap$com$cloud$sophon$android$android$models$enums$BrowserIntentType = iArr;
        // This order differs from BrowserItemTypeSwitchMap: here CLOUD is 1 and ITEM_TITLE is 2,
        // so case numbers from one table cannot be used with the other.
        int[] iArr2 = new int[BrowserItemType.values().length];
        iArr2[BrowserItemType.CLOUD.ordinal()] = 1;
        iArr2[BrowserItemType.ITEM_TITLE.ordinal()] = 2;
        iArr2[BrowserItemType.HISTORY.ordinal()] = 3;
        iArr2[BrowserItemType.RECOMMEND.ordinal()] = 4;
        iArr2[BrowserItemType.ASSOCIATION.ordinal()] = 5;
        $SwitchMap$com$cloud$sophon$android$android$models$enums$BrowserItemType = iArr2;
        int[] iArr3 = new int[TabModel.values().length];
        iArr3[TabModel.PUBLIC.ordinal()] = 1;
        iArr3[TabModel.PRIVATE.ordinal()] = 2;
        $SwitchMap$com$cloud$sophon$android$models$enums$TabModel = iArr3;
    }
}
