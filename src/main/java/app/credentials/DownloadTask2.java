/*
 * Final subclass that passes a type string and a bundle straight to its superclass.
 */
package app.credentials;

import android.os.Bundle;

public final class DownloadTask2 extends AudioProgressBarScopeUpdate {

    public DownloadTask2(String type, Bundle data) {
        super(type, data);
    }
}
