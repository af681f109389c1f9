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

/**
 * Request body for one upload chunk. ChunkStreamer writes the bytes when the client starts sending
 * the body.
 */
public final class SessionChunkContent extends OutgoingContent.WriteChannelContent {

    public final CloudApiClient session;
    public final String sessionId;
    public final long chunkIndex;
    public final Source uploader;
    public final long offset;
    public final long chunkSize;
    public final UploadProgressReporter source;
    public final String uploadKey;
    public final long contentLength;

    public final long totalBytes;

    /**
     * The first argument sets both totalBytes and the declared content length, so the two always
     * match; the streamer must write exactly that many bytes.
     */
    public SessionChunkContent(long j, CloudApiClient cloudApiClient, String str, long j2, Source flow2, long j3, long j4, UploadProgressReporter uploadProgressReporter, String str2) {
        this.totalBytes = j;
        this.session = cloudApiClient;
        this.sessionId = str;
        this.chunkIndex = j2;
        this.uploader = flow2;
        this.offset = j3;
        this.chunkSize = j4;
        this.source = uploadProgressReporter;
        this.uploadKey = str2;
        this.contentLength = j;
    }

    @Override
    public final Long getContentLength() {
        return this.contentLength;
    }

    @Override
    public final Object writeTo(ByteWriteChannel byteWriteChannel, Continuation continuation) {
        AppLogger.Companion.v("Beginning to stream data for sessionId=" + this.sessionId + ", chunkIndex=" + this.chunkIndex);
        CoroutineDispatcher io = Dispatchers.getIO();
        CloudApiClient cloudApiClient = this.session;
        UploadProgressReporter uploadProgressReporter = this.source;
        long j = this.totalBytes;
        Source flow2 = this.uploader;
        long j2 = this.offset;
        long j3 = this.chunkSize;
        String str = this.sessionId;
        long j4 = this.chunkIndex;
        String str2 = this.uploadKey;
        // Streaming always runs on Dispatchers.IO, whatever the caller's dispatcher is, and
        // writeTo completes only when the streamer finishes.
        Object withContext = BuildersKt.withContext(io, new ChunkStreamer(flow2, j2, j3, cloudApiClient, str, j4, byteWriteChannel, uploadProgressReporter, j, str2), continuation);
        // Passes the suspended marker through when withContext suspends; otherwise the body was
        // fully written and Unit is returned.
        return withContext == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? withContext : Unit.INSTANCE;
    }
}
