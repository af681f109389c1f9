/*
 * Immutable int wrapper implementing Dimension; equality and hash use only px.
 */
package measure;

public final class Pixels implements Dimension {
    public final int px;

    public Pixels(int i) {
        this.px = i;
    }

    public final boolean equals(Object obj) {
        // A null argument fails the instanceof test, so equals returns false.
        return (obj instanceof Pixels) && this.px == ((Pixels) obj).px;
    }

    public final int hashCode() {
        return Integer.hashCode(this.px);
    }

    public final String toString() {
        return new StringBuilder("Pixels(px=").append(this.px).append(')').toString();
    }
}
