/*
 * Resource ids of the app theme, the dialog theme, and the popup's animation and toast styles.
 */
package com.cloud.sophon.android.android;

public final class R$style
{
    public static int AppTheme = 0x7f14000b;
    public static int MyAlertDialogTheme = 0x7f14015d;
    public static int PopupAnimation = 0x7f14016e;
    public static int PopupToastStyle = 0x7f14016f;
    
    private R$style() {
    }
}
