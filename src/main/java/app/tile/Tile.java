/*
 * Describes a sized tile with load and emptiness checks, visibility and recycling.
 */
package app.tile;

public interface Tile {
  public int getWidth ();
  public int getHeight ();
  public boolean isLoaded ();
  public boolean isEmpty ();
  public void setVisible (boolean isVisible);
  public void recycle ();
}
