package app.sheet

import app.config.Defaults
import app.network.NetworkConfig
import app.startup.AppInitializer

/**
 * Maps an index to a service. Indices 0–6 and 8–10 return Unit. Index 7 returns NetworkConfig and
 * 23 returns Defaults, both without the initialization check.
 */
class ServiceGetter(
    private val index: Int
) : () -> Any? {
    // Every service lookup requires the SDK initializer to have run first
    private fun requireInitialized() {
        // Throws IllegalStateException if AppInitializer has not finished.
        check(AppInitializer.initialized) {
            "ShareSdkInitialize is not initialized. Please call ShareInitialize.initialize() first."
        }
    }

    override fun invoke(): Any {
        return when (index) {
            0 -> {
                Unit
            }

            1 -> {
                Unit
            }

            2 -> {
                Unit
            }

            3 -> {
                Unit
            }

            4 -> {
                Unit
            }

            5 -> {
                Unit
            }

            6 -> {
                Unit
            }

            7 -> {
                NetworkConfig
            }

            8 -> {
                Unit
            }

            9 -> {
                Unit
            }

            10 -> {
                Unit
            }

            11 -> {
                requireInitialized()
                AppInitializer.activityRecordService
            }

            12 -> {
                requireInitialized()
                AppInitializer.browserHistoryService
            }

            13 -> {
                requireInitialized()
                AppInitializer.browserSettingService
            }

            14 -> {
                requireInitialized()
                AppInitializer.browserVisitsService
            }

            15 -> {
                requireInitialized()
                AppInitializer.businessConfigService
            }

            16 -> {
                requireInitialized()
                AppInitializer.directoryFactory
            }

            17 -> {
                requireInitialized()
                AppInitializer.downloadRecordDatabaseService
            }

            18 -> {
                requireInitialized()
                AppInitializer.fileFactory
            }

            19 -> {
                requireInitialized()
                AppInitializer.uploadRecordDatabaseService
            }

            20 -> {
                requireInitialized()
                // Indices 17, 20 and 25 all return the same download record service.
                AppInitializer.downloadRecordDatabaseService
            }

            21 -> {
                requireInitialized()
                AppInitializer.ownAnalyticsDatabaseService
            }

            22 -> {
                requireInitialized()
                AppInitializer.pdfSignaturesDatabaseService
            }

            23 -> {
                Defaults
            }

            24 -> {
                requireInitialized()
                AppInitializer.sharedPreferencesManager
            }

            25 -> {
                requireInitialized()
                AppInitializer.downloadRecordDatabaseService
            }

            // Returns the same upload record service as index 19.
            26 -> {
                requireInitialized()
                AppInitializer.uploadRecordDatabaseService
            }

            27 -> {
                requireInitialized()
                AppInitializer.userDatabaseService
            }

            28 -> {
                requireInitialized()
                AppInitializer.userDatabaseService
            }

            else -> {
                requireInitialized()
                AppInitializer.userDatabaseService
            }
        }
    }
}
