/*
 * Resource ids of two slide transitions, one entering from the right and one leaving toward it.
 */
package com.cloud.sophon.android.android;

public final class R$transition
{
    public static int slide_in_right = 0x7f160000;
    public static int slide_out_right = 0x7f160001;
    
    private R$transition() {
    }
}
