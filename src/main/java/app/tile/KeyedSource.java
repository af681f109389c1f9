package app.tile;

import kotlinx.coroutines.flow.Flow;

/**
 * Supplies a key together with a factory for a Flow.
 */
public interface KeyedSource {
  public String getKey ();
  public Flow createFlow ();
}
