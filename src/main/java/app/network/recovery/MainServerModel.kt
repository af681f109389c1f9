package app.network.recovery

/**
 * 主服务模型
 */
data class MainServerModel(
    val progress: Int,
    val isUploading: Boolean,
    val errorMessage: String?
)
