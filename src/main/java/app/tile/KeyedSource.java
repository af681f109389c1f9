package app.tile;

import on.Flow2;

/**
 * Supplies a key together with a factory for a Flow2.
 */
public interface KeyedSource {
  public String getKey ();
  public Flow2 createFlow ();
}
