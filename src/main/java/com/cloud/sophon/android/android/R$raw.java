/*
 * Resource id of one raw file, opened as a stream through Resources.openRawResource.
 */
package com.cloud.sophon.android.android;

public final class R$raw
{
    public static int uploading = 0x7f120008;
    
    private R$raw() {
    }
}
