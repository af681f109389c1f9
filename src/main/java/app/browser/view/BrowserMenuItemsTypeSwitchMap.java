/*
 * Builds a table for switches on BrowserMenuItemsType, indexed by ordinal. BACK gets 1, FORWARD 2,
 * DOWNLOAD 3 and TAB 4, and any other constant keeps 0.
 */
package app.browser.view;

import com.cloud.sophon.android.android.models.enums.BrowserMenuItemsType;

// Maps menu item type ordinals to switch case indices
public abstract class BrowserMenuItemsTypeSwitchMap {
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$BrowserMenuItemsType;

    static {
        int[] mapping = new int[BrowserMenuItemsType.values().length];
        // Each assignment has its own catch, so a constant absent at run time leaves only its slot
        // at 0 instead of failing class initialisation.
        try {
            mapping[BrowserMenuItemsType.BACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BrowserMenuItemsType.FORWARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BrowserMenuItemsType.DOWNLOAD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BrowserMenuItemsType.TAB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$android$models$enums$BrowserMenuItemsType = mapping;
    }
}
