/*
 * Holds one shared composable lambda, created once at class load from AdConfig2.bannerContent
 * under a fixed key, with tracking off.
 */
package app.sheet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BannerComposables {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-769538929, false, AdConfig2.bannerContent);
}
