/*
 * Holds UTF-8 byte constants for the "<svg" tag and a lone "<", encoded once.
 */
package app.render;

import app.bytes.Bytes;

public abstract class MarkupTokens {
    public static final Bytes SVG_TAG = Bytes.Companion.encodeUtf8("<svg");
    public static final Bytes LT_TAG = Bytes.Companion.encodeUtf8("<");
}
