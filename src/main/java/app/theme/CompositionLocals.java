/*
 * Declares one static composition local whose default value comes from ClickCallback(7), built
 * once when the class loads.
 */
package app.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.download.ClickCallback;

public abstract class CompositionLocals {
    public static final ProvidableCompositionLocal localValue;

    static {
        ProvidableCompositionLocal CompositionLocalOf;

        CompositionLocalOf = CompositionLocalKt.staticCompositionLocalOf(new ClickCallback(7));
        localValue = CompositionLocalOf;
    }

}
