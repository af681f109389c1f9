/*
 * Serves two roles with the same two Object fields. As an e_2, a() collects spans into a y_2
 * result that is created on first use over the incoming text. As an l_2, the sizing methods treat
 * view as an ExtendedFloatingActionButton and target as a CallbackAdapter. The runtime types of
 * both fields must therefore match the role, or the casts fail. reset() clears both fields for
 * reuse.
 */
package app.fab;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.startup.CallbackAdapter;

import yh.e_2;

import z1.l_2;
import z1.t_2;
import z1.u_2;
import z1.y_2;

public final class ExtendedFabSpanHandler implements e_2, l_2 {
    public Object target; // Result y_2, or the CallbackAdapter used for sizing
    public Object view;   // Span source, or the ExtendedFloatingActionButton

    /**
     * Used for the sizing role, where view must be the ExtendedFloatingActionButton and target the
     * CallbackAdapter.
     */
    public ExtendedFabSpanHandler(View view, Object target) {
        this.view = view;
        this.target = target;
    }

    @Override
    public boolean a(CharSequence text, int start, int end, t_2 metadata) {
        // Read from metadata's c field and tested against bit 4 below.
        int spanType = metadata.c;

        // Nothing to add when flag 4 is set
        if ((spanType & 4) > 0) {
            return true;
        }

        // Lazily create the result spannable on the first span
        if (this.target == null) {
            // Reuses the text when it is already Spannable; otherwise it wraps a SpannableString
            // copy, so later spans land on a writable object.
            Spannable spannable = (text instanceof Spannable) ? (Spannable) text : new SpannableString(text);
            this.target = new y_2(spannable);
        }

        u_2 span = new u_2(metadata);

        // Attach the span to the result
        ((y_2) this.target).setSpan(span, start, end, 33);

        // Returns true on both paths.
        return true;
    }

    /**
     * Drops both references, so the next a() call starts a fresh result.
     */
    public void reset() {
        this.target = null;
        this.view = null;
    }

    @Override
    public int getHeight() {
        ExtendedFloatingActionButton extendedFab = (ExtendedFloatingActionButton) this.view;
        int measuredHeight = extendedFab.I;
        // The view this CallbackAdapter points at gives the measured fallback height.
        View fallbackView = (ExtendedFloatingActionButton) ((CallbackAdapter) this.target).target;

        if (measuredHeight == -1) {
            if (!(extendedFab.getParent() instanceof View)) {
                return fallbackView.getMeasuredHeight();
            }

            View parent = (View) extendedFab.getParent();
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            // -2 is WRAP_CONTENT. A wrapping parent has no fixed height to subtract from, so the
            // measured height is used instead.
            if (params != null && params.height == -2) {
                return fallbackView.getMeasuredHeight();
            }

            int contentHeight = parent.getPaddingTop() + parent.getPaddingBottom();

            int requiredWrapHeight = 0;
            if ((extendedFab.getLayoutParams()) instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) extendedFab.getLayoutParams();
                if (lp != null) {
                    requiredWrapHeight = lp.topMargin + lp.bottomMargin;
                }
            }

            // Example: parent height 200, top and bottom padding 8 each, and button margins 16
            // each give 200 - 32 - 16 = 152.
            return parent.getHeight() - requiredWrapHeight - contentHeight;
        } else if (measuredHeight == 0 || measuredHeight == -2) {
            return fallbackView.getMeasuredHeight();
        } else {
            return measuredHeight;
        }
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Width is always -1, MATCH_PARENT. Height is I, with 0 turned into -2, WRAP_CONTENT. For
        // example, I = 0 gives (-1, -2) and I = 120 gives (-1, 120).
        int result = ((ExtendedFloatingActionButton) this.view).I;
        return new ViewGroup.LayoutParams(-1, result == 0 ? -2 : result);
    }

    @Override
    public int getPaddingEnd() {
        // Returns the button's B field as the end padding.
        return ((ExtendedFloatingActionButton) this.view).B;
    }

    @Override
    public int getPaddingStart() {
        // Returns the button's A field as the start padding.
        return ((ExtendedFloatingActionButton) this.view).A;
    }

    @Override
    public Object getResult() {
        // Yields null while no span has been added, since target is only filled in by a().
        return (y_2) this.target;
    }

    /**
     * Unlike getHeight, this ignores I. It falls back to the CallbackAdapter's getWidth when there
     * is no View parent or the parent's width is WRAP_CONTENT.
     */
    @Override
    public int getWidth() {
        ExtendedFloatingActionButton extendedFab = (ExtendedFloatingActionButton) this.view;
        boolean hasViewParent = extendedFab.getParent() instanceof View;
        CallbackAdapter sizeDelegate = (CallbackAdapter) this.target;

        if (!hasViewParent) {
            return sizeDelegate.getWidth();
        }

        View parent = (View) extendedFab.getParent();
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        if (params != null && params.width == -2) {
            return sizeDelegate.getWidth();
        }

        int contentWidth = parent.getPaddingLeft() + parent.getPaddingRight();

        int requiredWrapWidth = 0;
        if ((extendedFab.getLayoutParams()) instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) extendedFab.getLayoutParams();
            if (lp != null) {
                requiredWrapWidth = lp.leftMargin + lp.rightMargin;
            }
        }

        // Example: parent width 400, left and right padding 16 each, and margins 8 each give 400 -
        // 16 - 32 = 352.
        return parent.getWidth() - requiredWrapWidth - contentWidth;
    }

    /**
     * Leaves both fields null, which suits the span role, where target is created lazily.
     */
    public ExtendedFabSpanHandler() {}
}
