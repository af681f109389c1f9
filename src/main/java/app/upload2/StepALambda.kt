package app.upload2

import download.DownloadTask2

/**
 * Exposes createSession as a suspend function value returning its result.
 */
internal class StepALambda(private val owner: DownloadTask2) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? = owner.createSession()
}
