/*
 * Zero-argument click callback that hands a fixed OverlayType to a Function1 and returns Unit.
 * Mode 0 and every other mode take the same path, onClick.invoke(type).
 */
package pdf.overlay;

import com.cloud.sophon.android.android.models.enums.OverlayType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OverlayTypeClick implements Function0 {
    public final int mode;
    public final Function1 onClick;
    public final OverlayType type;

    public OverlayTypeClick(Function1 onClick, OverlayType type, int mode) {
        this.mode = mode;
        this.onClick = onClick;
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.onClick.invoke(this.type);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.type);
                return Unit.INSTANCE;
        }
    }
}
