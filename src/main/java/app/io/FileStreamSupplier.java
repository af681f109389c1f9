/*
 * Defers opening a file until invoke. Kind 0 returns a source over a new FileInputStream, and any
 * other kind hands the file to FileChannelsKt.a.
 */
package app.io;

import io.ktor.util.cio.FileChannelsKt;

import java.io.File;
import java.io.FileInputStream;

import kotlin.jvm.functions.Function0;

import sources.SourceFactory;

public final class FileStreamSupplier implements Function0 {

        public FileStreamSupplier(File file, int kind) {
            this.kind = kind;
        this.file = file;}

        public final int kind;
        public final File file;
        @Override
        public final Object invoke() {
            // FileInputStream can throw the checked FileNotFoundException, which a Function0
            // cannot declare, so sneakyThrow rethrows any throwable unchanged.
            try {
                switch (kind) {
                    case 0:
                        return SourceFactory.source(new FileInputStream(file));
                    default:
                        return FileChannelsKt.a(file);
                }
            } catch (Throwable e) {
                sneakyThrow(e);
                // Never reached, because sneakyThrow always throws. It only lets the method end
                // without a return value.
                throw new RuntimeException();
            }
        }

        // Rethrows any throwable, checked or not, without wrapping it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> void sneakyThrow(Throwable e) throws T {
            throw (T) e;
        }
    }
