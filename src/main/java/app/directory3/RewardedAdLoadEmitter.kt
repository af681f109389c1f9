package app.directory3

/**
 * 獎勵廣告載入事件發射器
 *
 * 向事件通道發射獎勵廣告載入事件。
 *
 * @param viewModel ViewModel 實例，提供事件通道
 */
class RewardedAdLoadEmitter(private val viewModel: DirectoryViewModel) {
    /**
     * 發射獎勵廣告載入事件
     *
     * 將 RewardedAdLoadEvent 事件發射到事件通道。
     */
    suspend operator fun invoke() {
        // No dialog type is attached, unlike RewardedAdLoad.
        viewModel.eventChannel.emit(RewardedAdLoadEvent)
    }
}
