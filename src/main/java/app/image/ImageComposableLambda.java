/*
 * Stores every argument of one asyncImage call so that the composition can run it again. When
 * invoked with a composer, it converts the saved change masks and calls
 * ImageComposables.asyncImage with the same model, description, modifier, callback, defaults,
 * alignment, scale and quality.
 */
package app.image;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import app.coil.ImageDefaults;
import app.coil.ImageModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImageComposableLambda implements Function2 {
    /**
     * The image model that is passed as the first argument to asyncImage.
     */
    public final ImageModel title;
    public final String contentDescription;
    public final Modifier modifier;
    public final Function1 onState;
    public final ImageDefaults defaults;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final int quality;
    /**
     * The caller's two change-flag masks, stored unchanged and converted only when invoke runs.
     */
    public final int changed;
    public final int changed1;

    public ImageComposableLambda(ImageModel title, String contentDescription, Modifier modifier, Function1 onState, ImageDefaults defaults, Alignment alignment, ContentScale contentScale, int quality, int changed, int changed1) {
        this.title = title;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.onState = onState;
        this.defaults = defaults;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.quality = quality;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask has bit 0 set before conversion. For example, changed 0x6 becomes
        // 0x7, while changed1 is converted as it is.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        ImageComposables.asyncImage(this.title, this.contentDescription, this.modifier, this.onState, this.defaults, this.alignment, this.contentScale, this.quality, composer, updateChangedFlags, updateChangedFlags2);
        // Function2 has to return an object, so the call ends with Unit.
        return Unit.INSTANCE;
    }
}
