/*
 * Callback interface that hands a single Activity to its implementer.
 */
package app.ads2;

import android.app.Activity;

public interface ActivityListener {
    void onActivity(Activity activity);
}
