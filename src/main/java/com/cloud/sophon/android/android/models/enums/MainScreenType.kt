package com.cloud.sophon.android.android.models.enums

/**
 * Enum class representing the different screens in the main navigation.
 * @property route The route associated with each screen.
 */
enum class MainScreenType(val route: String) {
    /**
     * Route strings must stay distinct so each route resolves to exactly one screen.
     */
    Home("home"),
    PDF("pdf"),
    Discover("discover"),
    Profile("profile"),
}
