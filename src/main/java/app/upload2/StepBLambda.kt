package app.upload2

import download.DownloadTask2

/**
 * Exposes the owner's probingRangeSuccess as a suspend function value returning its result.
 */
internal class StepBLambda(private val owner: DownloadTask2) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? = owner.probingRangeSuccess()
}
