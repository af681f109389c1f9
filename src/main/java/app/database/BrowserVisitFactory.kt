/*
 * Adapts the BrowserVisitsEntity constructor to a seven-argument function, passing each argument
 * in order to the field of the same name: id, userId, title, websiteUrl, favicon, visitCount,
 * lastVisitTime.
 */
package app.database

class BrowserVisitFactory : Function7<Long, String, String, String, String, Long, Long, BrowserVisitsEntity> {
    override fun invoke(
        id: Long,
        userId: String,
        title: String,
        websiteUrl: String,
        favicon: String,
        visitCount: Long,
        lastVisitTime: Long,
    ): BrowserVisitsEntity = BrowserVisitsEntity(
        id = id,
        userId = userId,
        title = title,
        websiteUrl = websiteUrl,
        favicon = favicon,
        visitCount = visitCount,
        lastVisitTime = lastVisitTime,
    )
}
