/*
 * Mutable holder of offsets, rotation, scale and a start and end value.
 */
package animation;

public final class KeyframeData {
    public float xOffset;
    public float yOffset;
    public float rotation;
    public float scaleX;
    public float scaleY;
    public Object startValue;
    public Object endValue;
}
