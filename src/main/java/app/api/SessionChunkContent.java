/*
 * Supplies the request body for one chunk of an upload session as Ktor write-channel content. Ktor
 * reads the declared length from getContentLength and later calls writeTo, which hands the source,
 * offset, chunk size, session details, progress reporter and the output channel to a ChunkStreamer
 * run on the IO dispatcher.
 */
package app.api;

import io.ktor.http.content.OutgoingContent;
import io.ktor.utils.io.ByteWriteChannel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import app.upload2.UploadProgressReporter;

import logging.AppLogger;

import okio.Source;

public final class SessionChunkContent extends OutgoingContent.WriteChannelContent {

    public final CloudApiClient client;
    public final String sessionId;
    public final long chunkIndex;
    public final Source chunkSource;
    public final long offset;
    public final long chunkSize;
    public final UploadProgressReporter progressReporter;
    public final String uploadUrl;
    /**
     * Set from totalBytes in the constructor, not from chunkSize, so the declared body length is
     * whatever the caller passes as totalBytes.
     */
    public final long contentLength;

    public final long totalBytes;

    public SessionChunkContent(long totalBytes, CloudApiClient client, String sessionId, long chunkIndex, Source chunkSource, long offset, long chunkSize, UploadProgressReporter progressReporter, String uploadUrl) {
        this.totalBytes = totalBytes;
        this.client = client;
        this.sessionId = sessionId;
        this.chunkIndex = chunkIndex;
        this.chunkSource = chunkSource;
        this.offset = offset;
        this.chunkSize = chunkSize;
        this.progressReporter = progressReporter;
        this.uploadUrl = uploadUrl;
        this.contentLength = totalBytes;
    }

    @Override
    public final Long getContentLength() {
        return this.contentLength;
    }

    @Override
    public final Object writeTo(ByteWriteChannel byteWriteChannel, Continuation continuation) {
        AppLogger.Companion.v("Beginning to stream data for sessionId=" + this.sessionId + ", chunkIndex=" + this.chunkIndex);
        CoroutineDispatcher io = Dispatchers.getIO();
        // withContext runs the streaming on Dispatchers.IO instead of the calling dispatcher and
        // suspends the caller until it finishes.
        Object withContext = BuildersKt.withContext(io, new ChunkStreamer(this.chunkSource, this.offset, this.chunkSize, this.client, this.sessionId, this.chunkIndex, byteWriteChannel, this.progressReporter, this.totalBytes, this.uploadUrl), continuation);
        // A suspended call returns the COROUTINE_SUSPENDED marker so the coroutine machinery
        // resumes the caller later; a finished one yields Unit.
        return withContext == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? withContext : Unit.INSTANCE;
    }
}
