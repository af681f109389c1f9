package app.directory3

import com.cloud.sophon.android.android.models.intent.RentaFenIntentItem

/**
 * 產品列表事件發射器
 *
 * 向事件通道發射 NavigateToRentaFenList 事件，並帶上傳入的列表。
 *
 * @param viewModel ViewModel 實例，提供事件通道
 * @param productList 隨事件傳遞的列表數據
 */
class ProductListEmitter(private val viewModel: DirectoryViewModel, private val productList: List<RentaFenIntentItem>) {
    /**
     * 發射列表導航事件
     *
     * 創建並發射 NavigateToRentaFenList 事件到事件通道。
     */
    suspend operator fun invoke() {
        // The list is passed on as given.
        viewModel.eventChannel.emit(
            NavigateToRentaFenList(productList)
        )
    }
}
