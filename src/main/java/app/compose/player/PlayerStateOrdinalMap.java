/*
 * Builds, once at class load, a table from PlayerState ordinal to switch case number: BUFFERING is
 * 1, ERROR 2, ENDED 3, and every other state stays 0.
 */
package app.compose.player;

import com.cloud.sophon.android.android.models.enums.PlayerState;

public abstract class PlayerStateOrdinalMap {
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$PlayerState;

    static {
        int[] is = new int[PlayerState.values().length];
        // If a constant is absent at run time, its entry stays 0 instead of class setup failing.
        try {
            is[PlayerState.BUFFERING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlayerState.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlayerState.ENDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$android$models$enums$PlayerState = is;
    }
}
