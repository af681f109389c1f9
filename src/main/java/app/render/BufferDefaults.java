/*
 * Holds a single shared adapter instance, created once when the class loads.
 */
package app.render;

import app.ads5.CallbackAdapter;

public abstract class BufferDefaults {
    public static final CallbackAdapter DEFAULT_BUFFER = new CallbackAdapter(null, 21);
}
