/*
 * Supplies one shared measure policy that measures no children and sizes itself from the incoming
 * constraints. Each of the four intrinsic queries hands its scope, children and size to a g_2
 * helper, along with this policy.
 */
package app.image;

import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.g_2;
import androidx.compose.ui.unit.Constraints;

import app.content.io.LambdaSwitch;

import java.util.List;

public final class EmptyMeasurePolicy implements MeasurePolicy {
    /**
     * The class holds no fields, so a single instance can be shared by every layout that uses it.
     */
    public static final EmptyMeasurePolicy INSTANCE = new EmptyMeasurePolicy();

    @Override // androidx.compose.ui.layout.MeasurePolicy
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        // The same delegation pattern repeats for all four intrinsic methods, each going to a
        // different g_2 helper.
        return g_2.a(this, intrinsicMeasureScope, list, i);
    }

    @Override // androidx.compose.ui.layout.MeasurePolicy
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return g_2.b(this, intrinsicMeasureScope, list, i);
    }

    // Takes the minimum size allowed and places nothing.
    @Override // androidx.compose.ui.layout.MeasurePolicy
    public final MeasureResult measure_3p2s80s(MeasureScope measureScope, List list, long j) {
        MeasureScope measureScope2 = measureScope;
        // Only the constraint minimums are used. For example, constraints with a minimum of 0x0
        // and a maximum of 300x200 give width 0 and height 0, and minimums of 50x20 give 50 and
        // 20.
        return MeasureScope.s(measureScope2, Constraints.getMinWidth_impl(j), Constraints.getMinHeight_impl(j), null, new LambdaSwitch(18), 4, null);
    }

    @Override // androidx.compose.ui.layout.MeasurePolicy
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return g_2.c(this, intrinsicMeasureScope, list, i);
    }

    @Override // androidx.compose.ui.layout.MeasurePolicy
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return g_2.d(this, intrinsicMeasureScope, list, i);
    }
}
