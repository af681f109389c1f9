/*
 * Wraps single Android framework calls in static methods: reading typed Parcelable extras from an
 * Intent, building BoringLayout and line-break settings for text, casting objects to accessibility
 * and back-navigation callback types, and registering a back callback. Each method forwards its
 * arguments to one platform call and adds no checks of its own, so callers must run on an API
 * level that offers every class and overload used here.
 */
package app.channel.members;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem;
import com.cloud.sophon.android.android.models.intent.DocumentRecognizedIntentItem;
import com.cloud.sophon.android.android.models.intent.TransferIntentItem;

public abstract class CompatHelper {
    /**
     * Returns null when the extra is missing or is not a DocumentRecognizedIntentItem; the result
     * is typed Object, so callers cast it themselves.
     */
    public static Object getDocumentScannerIntentItem(Intent intent) {
        return intent.getParcelableExtra("extra_document_scanner_intent_item", DocumentRecognizedIntentItem.class);
    }

    /**
     * Reads the same key as getChannelListViewItem and differs only in the requested class, so
     * whichever item type was stored under that key decides which of the two returns non-null.
     */
    public static Object getTransferIntentItem(Intent intent) {
        return intent.getParcelableExtra("extra_login_intent_item", TransferIntentItem.class);
    }

    public static LineBreakConfig.Builder createLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    /**
     * Passes true for useFallbackLineSpacing and null for the metrics argument, so new Metrics are
     * allocated; the result is null when the text cannot be drawn as one boring line.
     */
    public static BoringLayout.Metrics isBoring(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    /**
     * Takes the fallback-spacing flag before truncateAt, while the constructor wants the ellipsize
     * mode and width first and the flag last, so the arguments are reordered here.
     */
    public static BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int outerWidth, Layout.Alignment alignment, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, boolean useFallbackLineSpacing, TextUtils.TruncateAt truncateAt, int ellipsizedWidth) {
        return new BoringLayout(charSequence, textPaint, outerWidth, alignment, spacingMult, spacingAdd, metrics, includePad, truncateAt, ellipsizedWidth, useFallbackLineSpacing);
    }

    /**
     * Unchecked cast: an object of another type throws ClassCastException, and null passes through
     * as null.
     */
    public static AccessibilityManager.AccessibilityServicesStateChangeListener asAccessibilityServicesStateChangeListener(Object obj) {
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) obj;
    }

    public static EditorBoundsInfo.Builder createEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback asOnBackInvokedCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static Object getChannelListViewItem(Intent intent) {
        return intent.getParcelableExtra("extra_login_intent_item", ChannelListViewItem.class);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    /**
     * The first argument is the callback priority; a positive value puts this callback ahead of
     * callbacks registered at the default priority of 0.
     */
    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
