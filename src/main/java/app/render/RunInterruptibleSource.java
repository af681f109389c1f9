/*
 * Decodes from a stored source with its options by running the blocking work through
 * runInterruptible, so cancelling the calling coroutine interrupts the thread doing the read.
 */
package app.render;

import app.decode.DecodeSource;
import app.decode.SourceDecoder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.InterruptibleKt;

import app.network2.DecodeOptions;

import io.ktor.util.cio.a_2;

public final class RunInterruptibleSource implements SourceDecoder {
    public final DecodeOptions options;
    public final DecodeSource source;

    public RunInterruptibleSource(DecodeSource source, DecodeOptions options) {
        this.source = source;
        this.options = options;
    }

    @Override // app.decode.SourceDecoder
    public final Object read(Continuation continuation) {
        // EmptyCoroutineContext adds no dispatcher, so the blocking work runs on whatever
        // dispatcher the caller is already using.
        return InterruptibleKt.runInterruptible(EmptyCoroutineContext.INSTANCE, new a_2(this, 24), continuation);
    }
}
