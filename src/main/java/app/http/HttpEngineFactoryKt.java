/*
 * Builds HttpClientEngineConfig2 objects from OkHttp call factories, with each overload taking one
 * more input. A fixed Call.Factory, or a supplier of one, is wrapped into a Function0 before the
 * config is built. A connection-pool supplier and a function from a coil PlatformContext to
 * NetworkState are passed straight through when the caller gives them. All five overloads carry
 * the JVM name factory.
 */
package app.http;

import coil3.PlatformContext;

import io.ktor.util.cio.a_2;

import kotlin.jvm.JvmName;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

import app.sheet.ActionDispatcher;

import app.network.ConnectionPoolFactory;
import app.network.NetworkState;
import app.network.HttpClientEngineConfig2;

import app.download.ClickCallback;

public abstract class HttpEngineFactoryKt {
    @JvmName(
            name = "factory"
    )
    @NotNull
    public static final HttpClientEngineConfig2 factory() {
        // With no call factory given, a ClickCallback fills the first slot and the pool slot is
        // null.
        return new HttpClientEngineConfig2(new ClickCallback(4), (Function0)null, 6);
    }

    @JvmName(
            name = "factory"
    )
    @NotNull
    public static final HttpClientEngineConfig2 factory(@NotNull Call.Factory callFactory) {
        // The fixed Call.Factory is wrapped in a_2 so that the config receives a Function0, as it
        // does in the supplier overloads.
        return new HttpClientEngineConfig2((Function0)(new a_2(callFactory, 15)), (Function0)null, 6);
    }

    @JvmName(
            name = "factory"
    )
    @NotNull
    public static final HttpClientEngineConfig2 factory(@NotNull Function0<? extends Call.Factory> callFactory) {
        return new HttpClientEngineConfig2((Function0)(new ActionDispatcher(12, callFactory)), (Function0)null, 6);
    }

    @JvmName(
            name = "factory"
    )
    @NotNull
    public static final HttpClientEngineConfig2 factory(@NotNull Function0<? extends Call.Factory> callFactory, @NotNull Function0<? extends ConnectionPoolFactory> connectionPoolFactory) {
        // The pool supplier is forwarded unchanged, and the trailing int passed here is 4 rather
        // than the 6 used by the overloads without a pool.
        return new HttpClientEngineConfig2((Function0)(new ActionDispatcher(13, callFactory)), connectionPoolFactory, 4);
    }

    @JvmName(
            name = "factory"
    )
    @NotNull
    public static final HttpClientEngineConfig2 factory(@NotNull Function0<? extends Call.Factory> callFactory, @NotNull Function0<? extends ConnectionPoolFactory> connectionPoolFactory, @NotNull Function1<? super PlatformContext, ? extends NetworkState> platformNetworkState) {
        // Only this overload reaches the three-object constructor, so platformNetworkState goes in
        // and no trailing int is passed.
        return new HttpClientEngineConfig2((Function0)(new ActionDispatcher(11, callFactory)), connectionPoolFactory, platformNetworkState);
    }
}
