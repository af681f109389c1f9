/*
 * Computes one geometry value per variant from the state of its owner. Sizes and offsets travel as
 * longs that pack two 32-bit halves, the first value in the high half and the second in the low
 * half, and AppContextHolder.toFloatPacked converts them wherever float halves are needed. Most
 * cases read other lazy values of the same owner, so invoking one case may first force those
 * values; only cases 0 and 6 use nothing but plain owner fields.
 */
package app.geometry;

import app.core.base.CommonUtils;

import gg.ActionOpenSearch;
import gg.AnalyticsBackend;
import gg.AudioProgressBarScopeUpdate;
import gg.Constants;
import gg.MeasuredSize;
import gg.PackedSize;
import gg.PointFactory;
import gg.PointSize;
import gg.SizeFactory;
import gg.SizeFormatter;

import kj.AdConfig2;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;

import w.AppContextHolder;

import app.nav.base.RectUtils;

public final class LazyValueComputer implements Function0 {
    public final int variant;
    public final BottomReportSubmitUpdate owner;

    public LazyValueComputer(BottomReportSubmitUpdate bottomReportSubmitUpdate, int variant) {
        this.variant = variant;
        this.owner = bottomReportSubmitUpdate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BottomReportSubmitUpdate state = this.owner;
        switch (this.variant) {
            case 0: {
                long origin = state.packedOrigin;
                long rotated = AppContextHolder.applyRotation(state.rotation, origin);
                return new SizeFormatter(rotated);
            }
            case 1: {
                // Combines the float forms of lazySizeA's value and the owner's size through the
                // owner's combiner; cases 2 and 3 and the default case read a MeasuredSize back
                // from lazyMeasured.
                long combined = state.combiner.combine(AppContextHolder.toFloatPacked(((SizeFormatter) state.lazySizeA.getValue()).packed), AppContextHolder.toFloatPacked(state.packedSize));
                return new MeasuredSize(combined);
            }
            case 2: {
                long scaled = SizeFactory.create(AppContextHolder.toFloatPacked(((SizeFormatter) state.lazySizeA.getValue()).packed), ((MeasuredSize) state.lazyMeasured.getValue()).bits);
                return new PackedSize(scaled);
            }
            case 3: {
                long size = state.packedSize;
                AnalyticsBackend result;
                // Computes the bounds of the rotated origin; an unset size or an unset origin
                // gives AnalyticsBackend.EMPTY, which still flows into the offset step below.
                if (!AppContextHolder.isUnset(size)) {
                    long origin = state.packedOrigin;
                    if (!AppContextHolder.isUnset(origin)) {
                        int rotation = state.rotation;
                        // Java's % keeps the sign of the dividend, so -90 passes this check and,
                        // because -90 % 180 is -90 rather than 0, takes the swapped branch like 90
                        // and 270.
                        if (rotation % 90 != 0) {
                            throw new IllegalArgumentException("rotation must be multiple of 90");
                        }
                        if (rotation % 180 == 0) {
                            int marker = SizeFormatter.MARKER;
                            result = new AnalyticsBackend(0.0F, 0.0F, (int) (size >> 32), (int) (size & 0xffffffffL));
                        } else {
                            long floatOrigin = AppContextHolder.toFloatPacked(origin);
                            long center = CommonUtils.packFloatPair(PackedSize.widthOf(floatOrigin) / 2.0F, PackedSize.heightOf(floatOrigin) / 2.0F);
                            float dx = AudioProgressBarScopeUpdate.xOf(center) - AudioProgressBarScopeUpdate.yOf(center);
                            float dy = AudioProgressBarScopeUpdate.yOf(center) - AudioProgressBarScopeUpdate.xOf(center);
                            int marker = SizeFormatter.MARKER;
                            // Quarter turns swap width and height about the origin's center: for
                            // an origin with high half 100 and low half 60, the center is (50,
                            // 30), dx is 20 and dy is -20, so the bounds run from 20, -20 to 80,
                            // 80. That box is 60 wide, 100 high and still centered at (50, 30).
                            result = new AnalyticsBackend(dx, dy, (int) (origin & 0xffffffffL) + dx, (int) (origin >> 32) + dy);
                        }
                    } else {
                        result = AnalyticsBackend.EMPTY;
                    }
                } else {
                    result = AnalyticsBackend.EMPTY;
                }
                long canvas = Constants.CANVAS_SIZE;
                long topLeft = CommonUtils.packFloatPair(result.left, result.top);
                // The offset runs from the bounds' top-left corner to the canvas size (canvas
                // width minus left, canvas height minus top) and is then scaled by lazyMeasured's
                // bits.
                long offset = CommonUtils.scaleSize(CommonUtils.packFloatPair((int) (canvas >> 32) - AudioProgressBarScopeUpdate.xOf(topLeft), (int) (0xffffffffL & canvas) - AudioProgressBarScopeUpdate.yOf(topLeft)),
                        ((MeasuredSize) state.lazyMeasured.getValue()).bits);
                return new AudioProgressBarScopeUpdate(offset);
            }
            case 4: {
                // Kotlin's roundToInt rounds ties upward, so a 10.5 by 4.5 size becomes 11 by 5,
                // and it throws IllegalArgumentException for a NaN dimension; the transform's
                // int-packed result is then split into a float pair.
                long packedSize = ((PackedSize) state.lazyPacked.getValue()).bits;
                // Unspecified sizes fall back to the zero size before alignment
                long aligned = state.transform.apply(packedSize != PackedSize.UNSPECIFIED ? AppContextHolder.packInts(MathKt.roundToInt(PackedSize.widthOf(packedSize)), MathKt.roundToInt(PackedSize.heightOf(packedSize)))
                        : SizeFormatter.ZERO, state.packedSize);
                int marker = Constants.MARKER;
                long offset = CommonUtils.packFloatPair((int) (aligned >> 32), (int) (0xffffffffL & aligned));
                return new AudioProgressBarScopeUpdate(offset);
            }
            case 5: {
                long sum = AudioProgressBarScopeUpdate.addPacked(((AudioProgressBarScopeUpdate) state.lazyFirstOffset.getValue()).packed, ((AudioProgressBarScopeUpdate) state.lazySecondOffset.getValue()).packed);
                return new AudioProgressBarScopeUpdate(sum);
            }
            case 6: {
                long size = state.packedSize;
                long floatOrigin = AppContextHolder.toFloatPacked(state.packedOrigin);
                long center = CommonUtils.packFloatPair(PackedSize.widthOf(floatOrigin) / 2.0F, PackedSize.heightOf(floatOrigin) / 2.0F);
                float centerX = AudioProgressBarScopeUpdate.xOf(center);
                int marker = SizeFormatter.MARKER;
                // Divides the origin's center by the owner's integer size: an origin of 100 by 60
                // and a size of 200 by 120 give (0.25, 0.25). With a zero dimension, float
                // division gives Infinity, or NaN when that center value is also 0, and no
                // exception is thrown.
                long point = PointFactory.pack(centerX / (int) (size >> 32), AudioProgressBarScopeUpdate.yOf(center) / (int) (0xffffffffL & size));
                return new PointSize(point);
            }
            case 7: {
                // Places a rectangle at the second offset with the lazyPacked size: an offset of
                // (5, 8) and a size of 20 by 10 give 5, 8, 25, 18. Repeated getValue calls return
                // each Lazy's single cached value.
                float left = AudioProgressBarScopeUpdate.xOf(((AudioProgressBarScopeUpdate) state.lazySecondOffset.getValue()).packed);
                Lazy offsetLazy = state.lazySecondOffset;
                float top = AudioProgressBarScopeUpdate.yOf(((AudioProgressBarScopeUpdate) offsetLazy.getValue()).packed);
                float x = AudioProgressBarScopeUpdate.xOf(((AudioProgressBarScopeUpdate) offsetLazy.getValue()).packed);
                Lazy packedLazy = state.lazyPacked;
                float right = PackedSize.widthOf(((PackedSize) packedLazy.getValue()).bits) + x;
                float y = AudioProgressBarScopeUpdate.yOf(((AudioProgressBarScopeUpdate) offsetLazy.getValue()).packed);
                float bottom = PackedSize.heightOf(((PackedSize) packedLazy.getValue()).bits) + y;
                return new AnalyticsBackend(left, top, right, bottom);
            }
            case 8:
                // Passes lazyBounds and the owner's size, converted to floats, to
                // RectUtils.limitRectToSize.
                return RectUtils.limitRectToSize((AnalyticsBackend) state.lazyBounds.getValue(), AppContextHolder.toFloatPacked(state.packedSize));
            // Variant 9 and every other unmatched value, negatives included, land here; the
            // constructor takes the scale, the total offset, the rotation as a float, the default
            // point and then lazyPointSize.
            default: {
                long scale = ((MeasuredSize) state.lazyMeasured.getValue()).bits;
                AdConfig2 config = PointSize.CONFIG;
                long defaultPoint = PointFactory.defaultPoint();
                long offset = ((AudioProgressBarScopeUpdate) state.lazyTotalOffset.getValue()).packed;
                float rotation = state.rotation;
                long point = ((PointSize) state.lazyPointSize.getValue()).packed;
                return new ActionOpenSearch(scale, offset, rotation, defaultPoint, point);
            }
        }
    }
}
