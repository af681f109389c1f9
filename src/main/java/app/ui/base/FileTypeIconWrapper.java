/*
 * Keeps the eleven arguments of an ImageLoad.showFileThumbnail call so Compose can repeat that
 * call on restart. invoke receives the Composer and an int, and passes on the stored name,
 * selection, type, path, extras map, modifier, sizes and click callback unchanged.
 */
package app.ui.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cloud.sophon.android.models.enums.FileExtensionType;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition restart lambda: re-invokes the composable with the captured arguments.
public final class FileTypeIconWrapper implements Function2 {
    public final String name;
    public final boolean selected;
    public final FileExtensionType fileType;
    public final String path;
    public final Map extras;
    public final Modifier modifier;
    public final int width;
    public final int height;
    public final int iconSize;
    public final Function0 onClick;
    public final int baseFlags;

    /**
     * Parameter order matches the showFileThumbnail call, with baseFlags last.
     */
    public FileTypeIconWrapper(String name, boolean selected, FileExtensionType fileType, String path, Map extras, Modifier modifier, int width, int height, int iconSize, Function0 onClick, int baseFlags) {
        this.name = name;
        this.selected = selected;
        this.fileType = fileType;
        this.path = path;
        this.extras = extras;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.iconSize = iconSize;
        this.onClick = onClick;
        this.baseFlags = baseFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        // Bit 0 is set on the saved flags so the call runs rather than skips. The two trailing
        // zeros are fixed arguments.
        ImageLoad.showFileThumbnail(name, selected, fileType, path, extras, modifier, width, height, iconSize, onClick, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(baseFlags | 1), 0, 0);
        return Unit.INSTANCE;
    }
}
