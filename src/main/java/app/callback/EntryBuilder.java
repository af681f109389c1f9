/*
 * Serves several unrelated jobs from one class. The constructor sets mode and decides what data,
 * count and helper hold, and each method expects the fields laid out by one particular
 * constructor. The capacity constructor pairs with put and buildMap to collect key/value pairs in
 * a flat array and freeze them into a TableMap. The ImageView constructor backs loadAttributes,
 * setImageResource and applyTint. The timing-config and PID constructors back the two
 * readTimestamp seek strategies, with findPosition and flush. The SparseArray constructor backs
 * the valueAt cursor, and the callback-handler constructor backs split.
 */
package app.callback;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.appcompat.R$styleable;
import androidx.appcompat.app.p0_2;
import androidx.appcompat.app.t0_2;
import androidx.appcompat.widget.i3_2;
import androidx.appcompat.widget.k1_2;
import androidx.appcompat.widget.z_2;
import androidx.core.view.x0;

import checks.Bounds;

import collect.ArrayUtils;
import collect.CollectionUtils;
import collect.HashUtils;
import collect.KeyCollisionEntry;
import collect.TableMap;

import j$.util.DesugarCollections;
import j$.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.tasks.ByteReader;
import app.tasks.MathUtils;

public final class EntryBuilder implements extractor.TimestampSeeker {
    /**
     * Fixed by the constructor. readTimestamp and flush switch on it, and it tells which layout of
     * data, count and helper the other methods may assume.
     */
    public final int mode;
    public Object data;
    /**
     * Means the pair count for the map builder, the sync value for frame search and the PID for
     * packet timestamps. It is the cursor index for valueAt, with -1 meaning not yet placed.
     */
    public int count;
    /**
     * Holds a pending KeyCollisionEntry for the map builder, tint info for the image view, or the
     * SeekState, ByteReader, callback handler, events object, saved-state holder or label of the
     * other modes.
     */
    public Object helper;

    public EntryBuilder() {
        this.mode = 8;
    }

    private final void noOp() {
    }

    @Override
    public void flush() {
        switch (this.mode) {
            case 2:
                break;
            // Mode 2 has nothing to clear. Every other mode points the helper ByteReader at an
            // empty array, so this needs helper to hold a reader, as the PID constructor sets.
            default:
                byte[] emptyBytes = MathUtils.EMPTY_BYTES;
                ByteReader byteReader = (ByteReader) this.helper;
                // getClass() throws NullPointerException here when no reader was set.
                byteReader.getClass();
                byteReader.wrap(emptyBytes.length, emptyBytes);
                break;
        }
    }

    /**
     * Works only when the view has a drawable. The drawable goes to k1_2.a, and if helper also
     * holds i3_2 tint info, that info goes with the view's current drawable state to z_2.e.
     */
    public void applyTint() {
        ImageView imageView = (ImageView) this.data;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            k1_2.a(drawable);
        }
        if (drawable != null) {
            i3_2 tintInfo = (i3_2) this.helper;
            if (tintInfo != null) {
                z_2.e(drawable, tintInfo, imageView.getDrawableState());
            }
        }
    }

    /**
     * Freezes the collected pairs into a TableMap. Zero pairs give TableMap.EMPTY, and one pair
     * gives a map with no hash index. A collision kept from an earlier build throws at once. A
     * duplicate key found now still yields a map that keeps the later value, stores the collision
     * in helper and throws at the end.
     */
    public TableMap buildMap() {
        KeyCollisionEntry keyCollisionEntry = (KeyCollisionEntry) this.helper;
        if (keyCollisionEntry != null) {
            throw keyCollisionEntry.toException();
        }
        int size = this.count;
        Object[] entries = (Object[]) this.data;
        TableMap map;
        if (size == 0) {
            map = TableMap.EMPTY;
        } else {
            Object result = null;
            if (size == 1) {
                // A single pair needs no index, so only its key and value are checked for null.
                Objects.requireNonNull(entries[0]);
                Objects.requireNonNull(entries[1]);
                map = new TableMap(null, entries, 1);
            } else {
                // Checks size against the number of pairs the array can hold, which is its length
                // halved.
                Bounds.checkEntryCount(size, entries.length >> 1);
                int tableSize = CollectionUtils.tableSize(size);
                if (size == 1) {
                    Objects.requireNonNull(entries[0]);
                    Objects.requireNonNull(entries[1]);
                } else {
                    int mask = tableSize - 1;
                    // Open-addressing index from key hash to entry offset; its element width follows the table size.
                    // A repeated key keeps the later value and is remembered as a collision.
                    if (tableSize <= 128) {
                        // Empty slots hold -1, which reads back as 255 after & 0xff, so stored
                        // offsets are read unsigned.
                        byte[] byteTable = new byte[tableSize];
                        Arrays.fill(byteTable, (byte) -1);
                        int read = 0;
                        int written = 0;
                        while (read < size) {
                            // Each pair takes two cells, with the key at an even offset and its
                            // value right after. That makes offset ^ 1 the value cell.
                            int readOffset = read * 2;
                            int writeOffset = written * 2;
                            Object key = entries[readOffset];
                            Objects.requireNonNull(key);
                            Object value = entries[readOffset ^ 1];
                            Objects.requireNonNull(value);
                            // The smeared hash is where probing starts. Each slot holding a
                            // different key sends the probe one slot on, wrapped by the mask,
                            // until it finds an empty slot or an equal key.
                            int slot = HashUtils.smear(key.hashCode());
                            while (true) {
                                slot &= mask;
                                int existing = byteTable[slot] & 0xff;
                                if (existing == 255) {
                                    byteTable[slot] = (byte) writeOffset;
                                    // Once a duplicate has been skipped, written lags read, so
                                    // later pairs shift down and the kept pairs stay contiguous at
                                    // the front.
                                    if (written < read) {
                                        entries[writeOffset] = key;
                                        entries[writeOffset ^ 1] = value;
                                    }
                                    written++;
                                } else {
                                    if (!key.equals(entries[existing])) {
                                        slot++;
                                        continue;
                                    }
                                    // For an equal key, the later value overwrites the first one
                                    // in place and the pair is not stored again. A
                                    // KeyCollisionEntry records the key, the new value and the old
                                    // value.
                                    int valueOffset = existing ^ 1;
                                    Object previous = entries[valueOffset];
                                    Objects.requireNonNull(previous);
                                    KeyCollisionEntry collision = new KeyCollisionEntry(key, value, previous);
                                    entries[valueOffset] = value;
                                    result = collision;
                                }
                                read++;
                                break;
                            }
                        }
                        // Example: a=1, b=2, a=3 gives [a,1,b,2,a,3]. The second a overwrites
                        // offset 1 with 3, so written is 2 against size 3, and the table travels
                        // with that count and the collision in a triple.
                        if (written != size) {
                            result = new Object[]{byteTable, written, result};
                        } else {
                            result = byteTable;
                        }
                    } else if (tableSize > 32768) {
                        // Tables above 32768 slots use ints, with -1 as empty.
                        int[] intTable = new int[tableSize];
                        Arrays.fill(intTable, -1);
                        int read = 0;
                        int written = 0;
                        while (read < size) {
                            int readOffset = read * 2;
                            int writeOffset = written * 2;
                            Object key = entries[readOffset];
                            Objects.requireNonNull(key);
                            Object value = entries[readOffset ^ 1];
                            Objects.requireNonNull(value);
                            int slot = HashUtils.smear(key.hashCode());
                            while (true) {
                                slot &= mask;
                                int existing = intTable[slot];
                                if (existing == -1) {
                                    intTable[slot] = writeOffset;
                                    if (written < read) {
                                        entries[writeOffset] = key;
                                        entries[writeOffset ^ 1] = value;
                                    }
                                    written++;
                                } else {
                                    if (!key.equals(entries[existing])) {
                                        slot++;
                                        continue;
                                    }
                                    int valueOffset = existing ^ 1;
                                    Object previous = entries[valueOffset];
                                    Objects.requireNonNull(previous);
                                    result = new KeyCollisionEntry(key, value, previous);
                                    entries[valueOffset] = value;
                                }
                                read++;
                                break;
                            }
                        }
                        if (written == size) {
                            result = intTable;
                        } else {
                            result = new Object[]{intTable, written, result};
                        }
                    } else {
                        // Tables of 129 to 32768 slots use shorts, and an empty slot reads back as
                        // 65535 after & 0xffff.
                        short[] shortTable = new short[tableSize];
                        Arrays.fill(shortTable, (short) -1);
                        int read = 0;
                        int written = 0;
                        while (read < size) {
                            int readOffset = read * 2;
                            int writeOffset = written * 2;
                            Object key = entries[readOffset];
                            Objects.requireNonNull(key);
                            Object value = entries[readOffset ^ 1];
                            Objects.requireNonNull(value);
                            int slot = HashUtils.smear(key.hashCode());
                            while (true) {
                                slot &= mask;
                                int existing = shortTable[slot] & 0xffff;
                                if (existing == 65535) {
                                    shortTable[slot] = (short) writeOffset;
                                    if (written < read) {
                                        entries[writeOffset] = key;
                                        entries[writeOffset ^ 1] = value;
                                    }
                                    written++;
                                } else {
                                    if (!key.equals(entries[existing])) {
                                        slot++;
                                        continue;
                                    }
                                    int valueOffset = existing ^ 1;
                                    Object previous = entries[valueOffset];
                                    Objects.requireNonNull(previous);
                                    result = new KeyCollisionEntry(key, value, previous);
                                    entries[valueOffset] = value;
                                }
                                read++;
                                break;
                            }
                        }
                        if (written == size) {
                            result = shortTable;
                        } else {
                            result = new Object[]{shortTable, written, result};
                        }
                    }
                }
                // A triple means duplicates were dropped. The collision moves to helper, size
                // shrinks to the kept pairs, and entries is cut to that length before the map is
                // built.
                if (result instanceof Object[]) {
                    Object[] parts = (Object[]) result;
                    this.helper = (KeyCollisionEntry) parts[2];
                    result = parts[0];
                    size = (Integer) parts[1];
                    entries = Arrays.copyOf(entries, size * 2);
                }
                map = new TableMap(result, entries, size);
            }
        }
        KeyCollisionEntry keyCollisionEntry2 = (KeyCollisionEntry) this.helper;
        if (keyCollisionEntry2 == null) {
            return map;
        }
        throw keyCollisionEntry2.toException();
    }

    /**
     * Steps one byte at a time from the peek position. It looks for a frame whose first two bytes,
     * read big-endian, equal count and that ChunkParser.checkFrame accepts, then returns the value
     * checkFrame left in the SeekState helper. If fewer than 6 bytes remain before the input
     * length, it moves the peek position to the end and returns the config's totalSamples.
     */
    public long findPosition(extractor.ExtractorInput extractorInput) {
        long length;
        seek.SeekState seekState;
        extractor.TimingConfig timingConfig;
        while (true) {
            long peekPosition = extractorInput.getPeekPosition();
            length = extractorInput.length;
            seekState = (seek.SeekState) this.helper;
            timingConfig = (extractor.TimingConfig) this.data;
            if (peekPosition >= length - 6L) {
                break;
            }
            long frameStart = extractorInput.getPeekPosition();
            byte[] header = new byte[2];
            extractorInput.peekFully(header, 0, 2, false);
            // Example: bytes 0x12 and 0x34 give 0x1234.
            int syncCode = (header[0] & 255) << 8 | header[1] & 255;
            int expectedSync = this.count;
            boolean found;
            if (syncCode == expectedSync) {
                ByteReader byteReader = new ByteReader(16);
                System.arraycopy(header, 0, byteReader.data, 0, 2);
                byte[] buffer = byteReader.data;
                int bytesRead;
                int peeked;
                // Fills the rest of the 16-byte buffer with up to 14 bytes after the sync bytes,
                // stopping early when peek returns -1 at the end of input.
                for (bytesRead = 0; bytesRead < 14; bytesRead += peeked) {
                    peeked = extractorInput.peek(2 + bytesRead, 14 - bytesRead, buffer);
                    if (peeked == -1) {
                        break;
                    }
                }
                byteReader.setLimit(bytesRead);
                // Rewinds the peek position to frameStart before the check. A match then leaves it
                // on the frame start, and a miss steps on by exactly one byte.
                extractorInput.peekOffset = 0;
                extractorInput.advancePeekPosition((int) (frameStart - extractorInput.position), false);
                found = extractor.ChunkParser.checkFrame(byteReader, timingConfig, expectedSync, seekState);
            } else {
                extractorInput.peekOffset = 0;
                extractorInput.advancePeekPosition((int) (frameStart - extractorInput.position), false);
                found = false;
            }
            if (found) {
                break;
            }
            extractorInput.advancePeekPosition(1, false);
        }
        if (extractorInput.getPeekPosition() >= length - 6L) {
            extractorInput.advancePeekPosition((int) (length - extractorInput.getPeekPosition()), false);
            return timingConfig.totalSamples;
        }
        return seekState.value;
    }

    /**
     * Returns the value for the greatest key not above key, or the first value when key is below
     * every key. count stays as a cursor between calls, so nearby lookups move only a few steps.
     * Example: with keys 0, 10 and 20 and the cursor at 0, key 15 moves to index 1 and returns the
     * value for 10, and a later key 5 moves back to index 0.
     */
    public Object valueAt(int key) {
        if (this.count == -1) {
            this.count = 0;
        }
        SparseArray values;
        while (true) {
            int index = this.count;
            values = (SparseArray) this.data;
            if (index <= 0 || key >= values.keyAt(index)) {
                break;
            }
            this.count--;
        }
        while (this.count < values.size() - 1 && key >= values.keyAt(this.count + 1)) {
            this.count++;
        }
        return values.valueAt(this.count);
    }

    /**
     * Reads the AppCompatImageView attributes for the view in data. A view without a drawable gets
     * its srcCompat resource, and tint and tint mode are applied only when set. The wrapper's J()
     * runs in finally, so it is called even if reading throws.
     */
    public void loadAttributes(AttributeSet attributeSet, int defStyleAttr) {
        ImageView imageView = (ImageView) this.data;
        t0_2 attributes = t0_2.G(imageView.getContext(), attributeSet, R$styleable.AppCompatImageView, defStyleAttr);
        x0.n(imageView, imageView.getContext(), R$styleable.AppCompatImageView, attributeSet, (TypedArray) attributes.c, defStyleAttr);
        try {
            Drawable drawable = imageView.getDrawable();
            TypedArray typedArray = (TypedArray) attributes.c;
            if (drawable == null) {
                int resourceId = typedArray.getResourceId(R$styleable.AppCompatImageView_srcCompat, -1);
                // -1 is the getResourceId default, meaning srcCompat is absent.
                if (resourceId != -1) {
                    drawable = compat.CompatUtils.getDrawable(imageView.getContext(), resourceId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                k1_2.a(drawable);
            }
            if (typedArray.hasValue(R$styleable.AppCompatImageView_tint)) {
                imageView.setImageTintList(attributes.s(R$styleable.AppCompatImageView_tint));
            }
            if (typedArray.hasValue(R$styleable.AppCompatImageView_tintMode)) {
                imageView.setImageTintMode(k1_2.c(typedArray.getInt(R$styleable.AppCompatImageView_tintMode, -1), null));
            }
        } finally {
            attributes.J();
        }
    }

    /**
     * Mode 2 compares frame positions from findPosition, and every other mode scans transport
     * stream packets. Both report -1 when the target lies before the searched range, -2 when it
     * lies after it, and 0 with the byte position to read from when it lies here.
     */
    @Override
    public extractor.SeekResult readTimestamp(extractor.ExtractorInput extractorInput, long timeUs) {
        switch (this.mode) {
            case 2: {
                long startPosition = extractorInput.position;
                long position = findPosition(extractorInput);
                long peekPosition = extractorInput.getPeekPosition();
                // Skips at least 6 bytes, or the config's minimum frame size when larger, so the
                // second search cannot return the same frame.
                extractorInput.advancePeekPosition(Math.max(6, ((extractor.TimingConfig) this.data).minFrameSize), false);
                long nextPosition = findPosition(extractorInput);
                long nextPeekPosition = extractorInput.getPeekPosition();
                // Example: frames at 100 and 200 with target 150 give 0 at the first frame's peek
                // position. Target 250 gives -2 with the second frame, and target 50 gives -1 with
                // the first frame and the start position.
                if (!(position <= timeUs && nextPosition > timeUs)) {
                    return nextPosition <= timeUs ? new extractor.SeekResult(-2, nextPosition, nextPeekPosition) : new extractor.SeekResult(-1, position, startPosition);
                }
                return new extractor.SeekResult(0, -9223372036854775807L, peekPosition);
            }
            default: {
                long startPosition = extractorInput.position;
                int bytesToRead = (int) Math.min(112800L, extractorInput.length - startPosition);
                ByteReader byteReader = (ByteReader) this.helper;
                byteReader.reset(bytesToRead);
                extractorInput.peekFully(byteReader.data, 0, bytesToRead, false);
                int limit = byteReader.limit;
                long lastPacketEnd = -1L;
                long lastPacketStart = -1L;
                long lastTimestamp = -9223372036854775807L;
                // Each pass needs a full 188-byte packet left in the buffer, and a packet found by
                // its sync byte must also fit whole.
                while (byteReader.bytesLeft() >= 188) {
                    byte[] bytes = byteReader.data;
                    int packetStart = byteReader.position;
                    // 71 is the transport stream sync byte.
                    while (packetStart < limit && bytes[packetStart] != 71) {
                        packetStart++;
                    }
                    int packetEnd = packetStart + 188;
                    if (packetEnd > limit) {
                        break;
                    }
                    // Reads the timestamp for the PID in count. The sentinel -9223372036854775807
                    // means the packet had none, so it is passed over.
                    long packetTimestamp = compat.CompatUtils.readPacketTimestamp(byteReader, packetStart, this.count);
                    if (packetTimestamp != -9223372036854775807L) {
                        long adjusted = ((util.TimestampAdjuster) this.data).adjust(packetTimestamp);
                        // Once past the target, no earlier timestamp means the whole window lies
                        // after the target. Otherwise reading resumes at the previous timestamped
                        // packet.
                        if (adjusted > timeUs) {
                            return lastTimestamp == -9223372036854775807L ? new extractor.SeekResult(-1, adjusted, startPosition) : new extractor.SeekResult(0, -9223372036854775807L, startPosition + lastPacketStart);
                        }
                        // A packet within 100000 below the target is close enough to start reading
                        // at.
                        if (100000L + adjusted > timeUs) {
                            return new extractor.SeekResult(0, -9223372036854775807L, startPosition + packetStart);
                        }
                        lastPacketStart = packetStart;
                        lastTimestamp = adjusted;
                    }
                    byteReader.setPosition(packetEnd);
                    lastPacketEnd = packetEnd;
                }
                // Every timestamp was below the target, so this reports the last one and the end
                // of the last scanned packet. With no timestamps at all there is no result.
                return lastTimestamp != -9223372036854775807L ? new extractor.SeekResult(-2, lastTimestamp, startPosition + lastPacketEnd) : extractor.SeekResult.NO_RESULT;
            }
        }
    }

    /**
     * Appends at offsets 2*count and 2*count+1, first growing the array through
     * ArrayUtils.expandedCapacity when the pair would not fit. The null checks run after growth,
     * so a rejected pair leaves count unchanged.
     */
    public void put(Object key, Object value) {
        int required = (this.count + 1) * 2;
        Object[] entries = (Object[]) this.data;
        if (required > entries.length) {
            this.data = Arrays.copyOf(entries, ArrayUtils.expandedCapacity(entries.length, required));
        }
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
        Object[] objArr = (Object[]) this.data;
        int index = this.count;
        int offset = index * 2;
        objArr[offset] = key;
        objArr[offset + 1] = value;
        this.count = index + 1;
    }

    /**
     * Resource id 0 clears the image, and any other id is loaded through CompatUtils. The tint is
     * reapplied afterwards.
     */
    public void setImageResource(int resourceId) {
        ImageView imageView = (ImageView) this.data;
        Drawable drawable = resourceId != 0 ? compat.CompatUtils.getDrawable(imageView.getContext(), resourceId) : null;
        if (drawable != null) {
            k1_2.a(drawable);
        }
        imageView.setImageDrawable(drawable);
        applyTint();
    }

    /**
     * Splits the text with a SplitIterator built from the helper's callback handler and this
     * builder, and collects each piece into an unmodifiable list. A null text or a missing handler
     * throws NullPointerException before any work.
     */
    public List split(CharSequence charSequence) {
        charSequence.getClass();
        app.preparefile.AdCallbackHandler callbackHandler = (app.preparefile.AdCallbackHandler) this.helper;
        callbackHandler.getClass();
        text.SplitIterator iterator = new text.SplitIterator(callbackHandler, this, charSequence);
        ArrayList arrayList = new ArrayList();
        while (iterator.hasNext()) {
            arrayList.add((String) iterator.next());
        }
        return DesugarCollections.unmodifiableList(arrayList);
    }

    public EntryBuilder(ImageView imageView) {
        this.mode = 1;
        this.count = 0;
        this.data = imageView;
    }

    public EntryBuilder(app.preparefile.AdCallbackHandler callbackHandler) {
        this.mode = 6;
        this.helper = callbackHandler;
        this.data = text.SplitterDefaults.NONE;
        this.count = Integer.MAX_VALUE;
    }

    /**
     * A count of -1 tells valueAt that the cursor has not been placed.
     */
    public EntryBuilder(com.facebook.appevents.d_2 events) {
        this.mode = 5;
        this.data = new SparseArray();
        this.helper = events;
        this.count = -1;
    }

    public EntryBuilder(int pid, util.TimestampAdjuster timestampAdjuster) {
        this.mode = 4;
        this.count = pid;
        this.data = timestampAdjuster;
        this.helper = new ByteReader();
    }

    /**
     * findPosition matches syncCode, and the SeekState receives the value that each accepted frame
     * reports.
     */
    public EntryBuilder(extractor.TimingConfig timingConfig, int syncCode) {
        this.mode = 2;
        this.data = timingConfig;
        this.count = syncCode;
        this.helper = new seek.SeekState(0);
    }

    public EntryBuilder(processing.Processor processor) {
        this.mode = 3;
        p0_2 state = new p0_2(0);
        state.b = new app.tasks.SavedStateController(3);
        this.helper = state;
        this.data = processor;
        this.count = 1;
    }

    /**
     * Room for capacity pairs before put has to grow the array.
     */
    public EntryBuilder(int capacity) {
        this.mode = 7;
        this.data = new Object[capacity * 2];
        this.count = 0;
    }

    public EntryBuilder(androidx.media3.common.b_2 media, int value, String label) {
        this.mode = 0;
        this.data = media;
        this.count = value;
        this.helper = label;
    }
}
