package media.seek;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

/* Seek map that interpolates positions from a 100-entry table of contents. */
public final class XingSeekMap implements SeekMap {

  /**
   * @param dataStartPosition   The position (byte offset) of the start of media data.
   */
  public XingSeekMap(long dataStartPosition, int minFrameSize, long durationUs, int chunkCount, long dataSize, long[] tableOfContents) {
    this.dataStartPosition = dataStartPosition;
    this.minFrameSize = minFrameSize;
    this.durationUs = durationUs;
    this.chunkCount = chunkCount;
    this.dataSize = dataSize;
    this.tableOfContents = tableOfContents;
    // -1 when the data size is unknown
    dataEndPosition = dataSize != -1 ? dataStartPosition + dataSize : -1;
  }

  public long getTimeUs(long position) {

    // Position relative to the start of the data

    position -= dataStartPosition;

    // Positions at or before the first frame's end map to time 0, as does every position when
    // there is no table.
    if (!isSeekable() || position <= minFrameSize) return 0;

    // Not seekable, or position still within the first frame: time 0

    long[] tableOfContents = this.tableOfContents;
    Assertions.checkNotNull(tableOfContents);
    double constant_256 = 256.0;
    // Table entries scale byte offsets to 0..256 of dataSize. For example, offset 500 of a
    // 1000-byte data section gives 128.0.
    double offsetPercent = position * constant_256 / dataSize;
    // The floor search returns the entry i at or below the scaled offset. Entry i marks i percent
    // of the duration.
    int index = Util.binarySearchFloor(tableOfContents, (long) offsetPercent, true, true);

    // Utilize binary search to locate the corresponding position in the ToC

    long durationUs = this.durationUs;
    // For example, a durationUs of 10,000,000 with index 37 gives 3,700,000 before and 3,800,000
    // after.
    long timeUsBefore = index * durationUs / 100L;
    long lowerBound = tableOfContents[index];
    index++;
    long timeUsAfter = durationUs * index / 100L;

    // Precompute initial time in microseconds and TOC values

    long upperBound;
    // The entry after the last one is the end of the data, 256 on the same scale.
    if (index == 100) upperBound = 256L; // Use 256 if at ToC end
    else upperBound = tableOfContents[index];

    double percentDifference;
    // Equal neighbouring entries would divide by zero, so the earlier time is used.
    if (lowerBound == upperBound) percentDifference = 0;
    else percentDifference = (offsetPercent - lowerBound) / (upperBound - lowerBound);

    // Linear interpolation between the two percent marks, rounded to whole microseconds.
    return timeUsBefore + Math.round(percentDifference * (timeUsAfter - timeUsBefore));
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {

    if (!isSeekable()) {
      // Without a table the only seek point is time 0, just past the first frame.
      SeekPoint startSeekPoint = new SeekPoint(0, dataStartPosition + minFrameSize);
      return new SeekMap.SeekPoints(startSeekPoint, startSeekPoint); // Default if not seekable
    }

    timeUs = Util.constrainValue(timeUs, 0, durationUs);
    // For example, 2,500,000 of 10,000,000 microseconds gives 25.0 percent, which reads table
    // entries 25 and 26.
    double percentSoFar = (timeUs * 100.0) / durationUs;
    double offsetPercent = 0.0;

    // Calculate scaled offset percentage & initialize result
    // Offset starts at 0, with potential adjustments below

    if (percentSoFar <= 0.0) offsetPercent = 0.0;
    else if (percentSoFar >= 100.0) offsetPercent = 256.0;
    else {
      int colIndex = (int) percentSoFar;
      long[] tableOfContents = this.tableOfContents;
      Assertions.checkNotNull(tableOfContents);
      long y1 = tableOfContents[colIndex];
      // Entry 99 interpolates toward 256, the end of the data.
      double y2 = (colIndex == 99) ? 256.0 : tableOfContents[colIndex + 1];
      offsetPercent = y1 + (percentSoFar - colIndex) * (y2 - y1);
    } // Linear interpolation with boundary checks

    double relativePosition = offsetPercent / 256.0;
    // The clamp keeps the target past the first frame and on the last data byte at most.
    long bytePositionOffset = Util.constrainValue(Math.round(relativePosition * dataSize), minFrameSize, dataSize - 1);
    SeekPoint seekPoint = new SeekPoint(timeUs, dataStartPosition + bytePositionOffset);
    return new SeekMap.SeekPoints(seekPoint, seekPoint);
  }

  public long getDataEnd() {
    return dataEndPosition;
  }

  @Override
  public boolean isSeekable() {
    return tableOfContents != null;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  public int getChunkCount() {
    return chunkCount;
  }

  public final long dataStartPosition;
  public final int minFrameSize;
  public final long durationUs;
  public final int chunkCount;
  public final long dataSize;
  public final long dataEndPosition;
  /**
   * Null if there are no table of contents entries, in which case seeking is not supported.
   */
  public final long[] tableOfContents;
}
