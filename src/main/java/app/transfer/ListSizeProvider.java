/*
 * A zero-argument supplier over a captured list. Most variants return its size boxed as an
 * Integer, while variants 3, 7 and 8 return what a helper gives for the whole list.
 */
package app.transfer;

import io.ktor.http.Url;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.SerializersCacheKt;

public final class ListSizeProvider implements Function0 {
  public final int variant;
  public final List items;
  public ListSizeProvider(List items, int variant) {
    this.variant = variant;
    this.items = items;
  }
  @Override
  public final Object invoke() {
    // Variants 0, 1, 2, 4, 5 and 6, and any unlisted value such as 9, all return size(), so an
    // empty list yields 0.
    switch (variant) {
      case 0:
        return items.size();
      case 1:
        return items.size();
      case 2:
        return items.size();
      case 3:
        return Url.f(items);
      case 4:
        return items.size();
      case 5:
        return items.size();
      case 6:
        return items.size();
      case 7:
        return SerializersCacheKt.c(items);
      case 8:
        return SerializersCacheKt.f(items);
      default:
        return items.size();
    }
  }
  }
