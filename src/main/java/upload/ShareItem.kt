package upload

/** The upload listener under the name that the service's listener uses: see app.transfer.UploadTaskListener. */
typealias ShareItem = app.transfer.UploadTaskListener
