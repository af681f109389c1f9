/*
 * Maps Lifecycle.Event values to small case numbers through an array indexed by ordinal: 1 for
 * ON_PAUSE, 2 for ON_RESUME, 3 for ON_DESTROY, and 0 for every other event.
 */
package browser.webview;

/* Maps lifecycle events to the case labels of switches over them. */
public abstract /* synthetic */ class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] ordinals = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        // Each entry is guarded, so an event missing from the runtime enum leaves its slot at 0
        // instead of failing class initialization.
        try {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = ordinals;
    }
}
