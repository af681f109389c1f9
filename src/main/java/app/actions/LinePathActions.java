/*
 * Supplies the no-argument callbacks for a drawing screen; kind selects what each one does to a
 * single shared MutableState. Kinds 0 and 1 expect the state to hold a LinePathView or null, and
 * move the last entry between its undo and redo stacks before redrawing. Kind 8 reads a Dp and
 * returns a Float. Every other kind expects a Boolean and sets or toggles it. If the state's value
 * type does not match the kind, the cast throws ClassCastException.
 */
package app.actions;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Dp;

import com.cloud.sophon.android.android.activities.pdf.eSignPDF.view.LinePathView;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class LinePathActions implements Function0 {
    public final MutableState state;
    public final int  kind;

    public LinePathActions(MutableState state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LinePathView linePathView = (LinePathView) this.state.getValue();
                // When the state holds no view, undo does nothing.
                if (linePathView != null) {
                    ArrayList arrayList = linePathView.undoStack;
                    // Undo moves the last entry from undo to redo, then redraws from the remaining
                    // undo list, so the view shows every entry except the one just moved.
                    if (!arrayList.isEmpty()) {
                        Pair pair = (Pair) arrayList.remove(arrayList.size() - 1);
                        linePathView.redoStack.add(pair);
                        linePathView.redraw(arrayList);
                        linePathView.notifyUndoRedoStatus();
                        linePathView.invalidate();
                    } else {
                        // With an empty undo stack, only the undo and redo status is refreshed.
                        // Redo in case 1 does nothing at all when its stack is empty.
                        linePathView.notifyUndoRedoStatus();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                LinePathView linePathView2 = (LinePathView) this.state.getValue();
                if (linePathView2 != null) {
                    ArrayList arrayList2 = linePathView2.redoStack;
                    if (!arrayList2.isEmpty()) {
                        Pair pair2 = (Pair) arrayList2.remove(arrayList2.size() - 1);
                        ArrayList arrayList3 = linePathView2.undoStack;
                        arrayList3.add(pair2);
                        // Redo puts the entry back on the undo list and redraws from the whole
                        // list, the reverse of case 0.
                        linePathView2.redraw(arrayList3);
                        linePathView2.notifyUndoRedoStatus();
                        linePathView2.invalidate();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                MutableState mutableState = this.state;
                // Kinds 2, 3 and 5 and the default flip the Boolean. Unboxing throws if the state
                // holds null.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 3:
                MutableState mutableState2 = this.state;
                mutableState2.setValue(!((Boolean) mutableState2.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 4:
                // Kinds 4, 7 and 9 always set false, and kinds 6 and 10 always set true, whatever
                // the current value.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                MutableState mutableState3 = this.state;
                mutableState3.setValue(!((Boolean) mutableState3.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                // The result falls linearly from 90 at 44 dp, dropping 19 for every 42 dp. For
                // example, 65 dp gives 90 − 21/42 × 19 = 80.5 and 86 dp gives 71. The result is
                // clamped to [19, 90], so heights under 44 dp give 90 and heights above about 201
                // dp give 19. This kind is the only one that returns a Float rather than Unit.
                return Float.valueOf(RangesKt.coerceIn(90.0f - (((Dp) this.state.getValue()).getValue() - 44.0f) / 42.0f * 19.0f, 19.0f, 90.0f));
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                MutableState mutableState4 = this.state;
                mutableState4.setValue(!((Boolean) mutableState4.getValue()).booleanValue());
                return Unit.INSTANCE;
        }
    }
}
