/*
 * Defers producing a value from a byte array until invoke is called, and kind chooses the
 * conversion.
 */
package app.io;

import io.ktor.client.request.forms.FormDslKt;
import io.ktor.client.request.forms.MultiPartFormDataContent;

import java.io.ByteArrayInputStream;

import kotlin.jvm.functions.Function0;

import sources.SourceFactory;

public final class ByteArraySupplier implements Function0 {

        public final int kind;

    /**
     * Always sets kind 1. The cast throws ClassCastException unless data is a byte[] or null.
     */
    public ByteArraySupplier(Object data) {
        kind = 1;
        bytes = (byte[]) data;
    }

        public final byte[] bytes;

        public ByteArraySupplier(byte[] bytes, int kind) {
            this.kind = kind;
            this.bytes = bytes;
        }

        @Override
        public final Object invoke() {
            // Kind 0 wraps the bytes in a new ByteArrayInputStream on each call, so every call
            // reads from the start. Kind 1 and every other value pass the array on unchanged.
            switch (kind) {
                case 0:
                    return SourceFactory.source(new ByteArrayInputStream(bytes));
                case 1:
                    return FormDslKt.g(bytes);
                default:
                    return MultiPartFormDataContent.a(bytes);
            }
        }
    }
