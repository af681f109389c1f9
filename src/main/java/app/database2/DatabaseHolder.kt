/*
 * Builds a single AppDatabase on the first getDatabase call and, at the same time, creates every
 * DAO and store over it. Callers read these objects from mutable static fields. The fields stay
 * null until that first call, so anything reading them must run after getDatabase.
 */
package app.database2

import app.callbacks2.AppDatabase
import app.credentials.DriverFactory
import app.settings.BrowserSettingService
import app.dao.AdConfigStore
import app.dao.BrowserHistoryStore
import app.dao.DaoHolder
import app.dao.DownloadRecordDao
import app.dao.OwnAnalyticsDao
import app.dao.PdfSignatureDao
import app.dao.UploadChunkDao
import app.dao.UploadRecordDao
import app.dao.UserDao
import app.dao.UserGuidePageRepository
import app.dao.VipProductStore

object DatabaseHolder {
    @JvmField
    var database: AppDatabase? = null
    @JvmField
    var holder: DaoHolder? = null

    @JvmField
    var uploadRecordDao: UploadRecordDao? = null
    @JvmField
    var downloadRecordDao: DownloadRecordDao? = null
    @JvmField
    var userDao: UserDao? = null
    @JvmField
    var pdfSignatureDao: PdfSignatureDao? = null
    @JvmField
    var uploadChunkDao: UploadChunkDao? = null
    @JvmField
    var ownAnalyticsDao: OwnAnalyticsDao? = null
    @JvmField
    var browserHistoryStore: BrowserHistoryStore? = null
    @JvmField
    var browserSettingService: BrowserSettingService? = null
    @JvmField
    var vipProductStore: VipProductStore? = null
    @JvmField
    var userGuidePageRepository: UserGuidePageRepository? = null
    @JvmField
    var adConfigStore: AdConfigStore? = null


    @JvmStatic
    fun getDatabase(driverFactory: DriverFactory): AppDatabase {
        // Only the first call creates a driver; later calls ignore driverFactory and return the
        // cached database with its existing stores.
        if (database == null) {
            val db = AppDatabase(driverFactory.createDriver())
            database = db
            // The stores that the app reads from this holder, all on the one database.
            holder = DaoHolder(db)
            uploadRecordDao = UploadRecordDao(db)
            downloadRecordDao = DownloadRecordDao(db)
            userDao = UserDao(db)
            pdfSignatureDao = PdfSignatureDao(db)
            uploadChunkDao = UploadChunkDao(db)
            ownAnalyticsDao = OwnAnalyticsDao(db)
            browserHistoryStore = BrowserHistoryStore(db)
            // This is the only store built without the database.
            browserSettingService = BrowserSettingService()
            vipProductStore = VipProductStore(db)
            userGuidePageRepository = UserGuidePageRepository(db)
            adConfigStore = AdConfigStore(db)
        }
        return database!!
    }
}
