package app.global

/** Uploads are queued as WorkManager work (TransferWorkManager) rather than in the app process. */
var useNewUpload: Boolean = true
