/*
 * Mutable pair of width and height; the no-argument constructor sets both to 1, and toString joins
 * them with an x, giving 1.0x1.0.
 */
package animation;

public final class ScaleXY {
   public float width;
   public float height;

   public ScaleXY(float width, float height) {
      this.width = width;
      this.height = height;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.width);
      builder.append('x');
      builder.append(this.height);
      return builder.toString();
   }

   public ScaleXY() {
      this(1.0F, 1.0F);
   }
}
