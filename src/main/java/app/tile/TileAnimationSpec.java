/*
 * Fixed animation settings, described as duration 200 and interval 8. Any two instances compare
 * equal, and hashCode is always 200*31+8 = 6208.
 */
package app.tile;

public final class TileAnimationSpec {
  public static final TileAnimationSpec DEFAULT = new TileAnimationSpec();
  
  @Override
  public final boolean equals (Object object) {
    if (this == object) return true;
    if (!(object instanceof TileAnimationSpec)) return false;
    return true;
  }
  
  @Override
  public final int hashCode () {
    return (int) 200L * 31 + (int) 8L;
  }
  
  @Override
  public final String toString () {
    return "TileAnimationSpec(duration=200, interval=8)";
  }
}
