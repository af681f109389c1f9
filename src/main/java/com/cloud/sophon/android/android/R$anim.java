/*
 * Holds two adjacent int ids, 0x7f01001e and 0x7f01001f, in a class nobody can instantiate.
 */
package com.cloud.sophon.android.android;

public final class R$anim {

    private R$anim() {
    }

    public static int fade_in = 0x7f01001e;
    public static int fade_out = 0x7f01001f;
}
