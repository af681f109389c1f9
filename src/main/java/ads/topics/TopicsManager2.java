/*
 * Abstract access point for fetching topics: obtain forwards to the shared TopicsManagerFactory
 * held in impl, and fetchTopics takes a Continuation, which is the JVM form of a Kotlin suspend
 * call.
 */
package ads.topics;

import android.annotation.SuppressLint;
import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public abstract  class TopicsManager2 {

   public static final TopicsManagerFactory impl;

   public abstract Object fetchTopics(TopicsRequest request, Continuation continuation);

   @JvmStatic
   @SuppressLint({"NewApi", "ClassVerificationFailure"})
   public static final TopicsManager2 obtain(@NotNull Context context) {
      return TopicsManager2.impl.obtain(context);
   }

   static {
      impl = TopicsManagerFactory.INSTANCE;
   }
}
