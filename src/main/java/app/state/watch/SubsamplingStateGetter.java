/*
 * Lazy reader that returns one value of a SubsamplingState, picked by the index given at
 * construction. Each call reads the owner's state, or its engine, at that moment rather than a
 * copy.
 */
package app.state.watch;

import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function0;

import app.io.GlideHolder;
import app.tile.TileAnimationSpec;

/** Reads one of the subsampling state's values, chosen by index. */
public final class SubsamplingStateGetter implements Function0 {
    public final int i;
    public final SubsamplingState owner;

    public SubsamplingStateGetter(SubsamplingState subsamplingState, int i) {
        this.i = i;
        this.owner = subsamplingState;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 9 each read one value; any other index, such as 10 or -1, returns the
        // engine's content size.
        switch (this.i) {
            case 0:
                // The stored IntSize is unboxed and boxed again into a fresh IntSize holding the
                // same packed value.
                return IntSize.box_impl(((IntSize) this.owner.imageSizeState.getValue()).unbox_impl());
            case 1:
                return this.owner.engine.snapshot();
            case 2:
                // The int level is autoboxed to an Integer because invoke returns Object.
                return this.owner.engine.levelState.getIntValue();
            case 3:
                return IntSize.box_impl(((IntSize) this.owner.previewSizeState.getValue()).unbox_impl());
            case 4:
                return (GlideHolder) this.owner.glideHolderState.getValue();
            case 5:
                Boolean bool = (Boolean) this.owner.readyState.getValue();
                // The result of the unboxing is dropped, but it still throws NullPointerException
                // if the state holds null.
                bool.booleanValue();
                return bool;
            case 6:
                return this.owner.sampleSizeState.getIntValue();
            case 7:
                Boolean bool2 = (Boolean) this.owner.visibleState.getValue();
                bool2.booleanValue();
                return bool2;
            case 8:
                return (TileAnimationSpec) this.owner.tileAnimationSpecState.getValue();
            case 9:
                // The container and content sizes come from the engine as packed values and are
                // boxed into IntSize.
                return IntSize.box_impl(this.owner.engine.containerSize());
            default:
                return IntSize.box_impl(this.owner.engine.contentSize());
        }
    }
}
