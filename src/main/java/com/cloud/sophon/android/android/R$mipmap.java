/*
 * Resource ids of the launcher icon images, kept under the mipmap resource type.
 */
package com.cloud.sophon.android.android;

public final class R$mipmap
{
    public static int ic_launcher_round = 0x7f100000;
    public static int icon_launcher = 0x7f100001;
    
    private R$mipmap() {
    }
}
