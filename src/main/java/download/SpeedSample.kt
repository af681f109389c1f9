package download

/** A download's byte count at a moment, from which DownloadTask2 computes the speed. */
class SpeedSample(var bytes: Long = 0L, var time: Long = 0L)
