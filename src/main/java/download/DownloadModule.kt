package download

/** The download module that CommonUtils registers. */
class DownloadModule

/** The queue of downloads that CommonUtils registers. */
class DownloadQueue
