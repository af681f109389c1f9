package app.dao

import app.callbacks2.AppDatabase
import app.database.AppQueries

// The query holders of AppDatabase under the names that the DAOs and stores read them by. Each holder is one of
// the database's AppQueries; they all run on its one driver.

val AppDatabase.userEntityQueries: AppQueries get() = firstQueries
val AppDatabase.userLookupQueries: AppQueries get() = secondQueries
val AppDatabase.downloadRecordQueries: AppQueries get() = thirdQueries
val AppDatabase.uploadRecordEntityQueries: AppQueries get() = fourthQueries
val AppDatabase.uploadChunkRecordEntityQueries: AppQueries get() = fifthQueries
val AppDatabase.ownAnalyticsQueries: AppQueries get() = sixthQueries
val AppDatabase.pdfSignaturesEntityQueries: AppQueries get() = seventhQueries
val AppDatabase.businessConfigQueries: AppQueries get() = eighthQueries
val AppDatabase.queryC: AppQueries get() = ninthQueries
val AppDatabase.queryD: AppQueries get() = tenthQueries
val AppDatabase.queryG: AppQueries get() = eleventhQueries
