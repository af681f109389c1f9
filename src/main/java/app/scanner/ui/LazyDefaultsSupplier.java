/*
 * Supplies a value chosen by variant when invoked with no arguments. Some variants return Unit,
 * false, a string or default theme objects, and two build small geometry values. Variants 2 and 10
 * read a static field before returning, and variant 1 throws. Variants from 13 up delegate to
 * static calls on Ktor classes, and any value above 28 or below 0 falls to the last one.
 */
package app.scanner.ui;

import androidx.compose.runtime.ProvidableCompositionLocal;

import com.cloud.sophon.android.android.activities.channel.ChannelActivity;
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem;

import geometry.MeasuredSize;
import geometry.PointFactory;
import geometry.PointSize;
import geometry.SizeFactory;

import app.image.DefaultThemeHolder;
import app.image.DefaultThemeValues;
import app.image.ImageCompositionLocals;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.okhttp.OkHttpEngine;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.client.plugins.api.ClientPluginInstance;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;
import io.ktor.client.plugins.cache.HttpCacheEntryKt;
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage;
import io.ktor.client.plugins.logging.LoggerJvmKt;
import io.ktor.client.request.forms.FormDslKt;
import io.ktor.client.utils.HeadersUtilsKt;
import io.ktor.http.CookieDateParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyDefaultsSupplier implements Function0 {
   public final int variant;

   /**
    * The variant is the only state. invoke reads it on every call and never changes it.
    */
   public LazyDefaultsSupplier(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            return Unit.INSTANCE;
         case 1:
            // Invoking variant 1 never yields a value; it always throws IllegalStateException with
            // this message.
            throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
         case 2: {
            // Touches the static field so that ChannelActivity gets initialized
            ChannelListViewItem channelItem = ChannelActivity.channelItem;
            return Unit.INSTANCE;
         }
         case 3:
            return Unit.INSTANCE;
         case 4: {
            // A new MeasuredSize is built on every call from the long that SizeFactory.pack
            // returns for 1.0 and 1.0. Variant 5 does the same with PointFactory.pack for 0.0 and
            // 0.0.
            long size = SizeFactory.pack(1.0F, 1.0F);
            return new MeasuredSize(size);
         }
         case 5: {
            long point = PointFactory.pack(0.0F, 0.0F);
            return new PointSize(point);
         }
         case 6:
            return "Type name info should match";
         case 7:
            return Unit.INSTANCE;
         case 8:
            // Returns the shared Boolean.FALSE instance rather than a new object.
            return Boolean.FALSE;
         case 9:
            return Unit.INSTANCE;
         case 10: {
            // Touches the composition local holder before handing out the default
            ProvidableCompositionLocal localTheme = ImageCompositionLocals.LocalTheme;
            return DefaultThemeHolder.DEFAULT;
         }
         case 11:
            return DefaultThemeValues.DEFAULT;
         case 12:
            return Unit.INSTANCE;
         // Variants 13 to 28 each return the result of one static call, which the caller receives
         // typed only as Object.
         case 13:
            return HttpClientConfig.d();
         case 14:
            return OkHttpEngine.p();
         case 15:
            return ClientPluginBuilder.a();
         case 16:
            return ClientPluginInstance.b();
         case 17:
            return CreatePluginUtilsKt.a();
         case 18:
            return HttpCacheEntryKt.a();
         case 19:
            return AcceptAllCookiesStorage.n();
         case 20:
            return LoggerJvmKt.a();
         case 21:
            return FormDslKt.b();
         case 22:
            return FormDslKt.c();
         case 23:
            return FormDslKt.d();
         case 24:
            return FormDslKt.f();
         case 25:
            return FormDslKt.e();
         case 26:
            return HeadersUtilsKt.a();
         case 27:
            return CookieDateParser.g();
         case 28:
            return CookieDateParser.a();
         // Every variant not matched above, such as 29 or -1, ends here.
         default:
            return CookieDateParser.i();
      }
   }
}
