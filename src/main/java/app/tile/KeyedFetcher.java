/*
 * Pairs a string key with a fetch call that takes a coroutine Continuation.
 */
package app.tile;

import kotlin.coroutines.Continuation;

public interface KeyedFetcher {
  public String getKey ();
  public Object fetch (Continuation cont);
}
