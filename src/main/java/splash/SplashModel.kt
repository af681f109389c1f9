/*
 * Splash state that starts as loading, with no ad ready and no share data.
 */
package splash

data class SplashModel(
    val isLoading: Boolean = true,
    val isAdReady: Boolean = false,
    val shareId: String? = null,
    val sharePwd: String? = null
)
