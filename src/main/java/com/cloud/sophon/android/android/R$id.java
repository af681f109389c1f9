/*
 * Integer view ids for the app's layouts, passed to findViewById to reach the ad, popup and text
 * views those layouts declare.
 */
package com.cloud.sophon.android.android;

public final class R$id
{
    /**
     * These fields are static but not final, so they are not compile-time constants and are read
     * at run time. All of them share the 0x7f0a prefix, which is the package and type bytes of an
     * Android resource id.
     */
    public static int ad_choices = 0x7f0a0045;
    public static int ad_container = 0x7f0a0046;
    public static int ad_notification_view = 0x7f0a0049;
    public static int advertiser_text_view = 0x7f0a004f;
    public static int body_text_view = 0x7f0a007f;
    public static int btn_popup_action = 0x7f0a0089;
    public static int cta = 0x7f0a00bc;
    public static int cta_button = 0x7f0a00bd;
    public static int icon_image_view = 0x7f0a0156;
    public static int icon_view = 0x7f0a0158;
    public static int iv_popup_icon = 0x7f0a016a;
    public static int media_container = 0x7f0a0197;
    public static int media_view = 0x7f0a0198;
    public static int native_ad_view = 0x7f0a01bf;
    public static int options_view = 0x7f0a01ea;
    public static int popup_root = 0x7f0a01fe;
    public static int primary = 0x7f0a0202;
    public static int rating_bar = 0x7f0a0208;
    public static int secondary = 0x7f0a022e;
    public static int text_view = 0x7f0a0277;
    public static int title_text_view = 0x7f0a0283;
    public static int tv_popup_message = 0x7f0a0293;
    
    /**
     * The private constructor blocks instances, so the class only holds ids.
     */
    private R$id() {
    }
}
