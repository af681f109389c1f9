/*
 * Resource ids of the app's layout files, passed to a LayoutInflater to build the ad and popup
 * views.
 */
package com.cloud.sophon.android.android;

public final class R$layout
{
    public static int layout_custom_popup_toast = 0x7f0d0043;
    public static int max_native_ad_layout = 0x7f0d0059;
    public static int native_ad_layout = 0x7f0d008a;
    public static int native_custom_ad_view = 0x7f0d008b;
    
    private R$layout() {
    }
}
