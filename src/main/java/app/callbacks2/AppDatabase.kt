/*
 * Exposes a database type that hands one driver to its base class and builds eleven AppQueries
 * instances from that same driver. It also implements SQLDelight's Transacter interface.
 */
package app.callbacks2

import app.database.AppQueries
import c4.e_2
import app.cash.sqldelight.Transacter
import app.db.schema.k_2

class AppDatabase(
    driver: k_2,
) : e_2(driver), Transacter {
    /**
     * Every property is created eagerly at construction, so all eleven query objects share the
     * constructor's driver.
     */
    val firstQueries: AppQueries = AppQueries(driver)
    val secondQueries: AppQueries = AppQueries(driver)
    val thirdQueries: AppQueries = AppQueries(driver)
    val fourthQueries: AppQueries = AppQueries(driver)
    val fifthQueries: AppQueries = AppQueries(driver)
    val sixthQueries: AppQueries = AppQueries(driver)
    val seventhQueries: AppQueries = AppQueries(driver)
    val eighthQueries: AppQueries = AppQueries(driver)
    val ninthQueries: AppQueries = AppQueries(driver)
    val tenthQueries: AppQueries = AppQueries(driver)
    val eleventhQueries: AppQueries = AppQueries(driver)
}
