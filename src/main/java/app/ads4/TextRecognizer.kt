package app.ads4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.cloud.sophon.android.android.models.enums.RecognizerLanguageType
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import app.log.Logger
import kotlinx.coroutines.tasks.await

object TextRecognizer {

    /**
     * The document recognizer sets the chosen language before it starts; LATIN until then.
     */
    var language = RecognizerLanguageType.LATIN

    private val logger = Logger("TextRecognizer")

    /**
     * 启动文本识别
     *
     * @param imagePath 图片路径
     * @return 返回识别得到的 Text，如果失败返回 null
     */
    suspend fun startTextRecognition(imagePath: String): Text? {
        // 1. 从磁盘加载图片
        val image = BitmapFactory.decodeFile(imagePath) ?: run {
            // A missing file and undecodable data both end up here. The caller sees the same null
            // as when recognition fails.
            logger.e("startTextRecognition: Failed to load image from $imagePath")
            return null
        }

        // 2. 完成一次识别
        return completeRecognition(image)
    }

    /**
     * 进行具体的文本识别逻辑
     *
     * @param image 已经加载完成的 Bitmap
     * @return 识别结果，失败返回 null
     */
    private suspend fun completeRecognition(image: Bitmap): Text? {
        // 将Bitmap包装为InputImage
        val inputImage = InputImage.fromBitmap(image, 0)

        // 根据语言选择识别选项
        val recognizerOptions = language.scriptOption

        // Rotation 0 means the bitmap is used exactly as decoded. A client is requested on every
        // call.
        val client = TextRecognition.getClient(recognizerOptions)

        // 进行文本识别
        return try {
            client
                .process(inputImage)
                .await()
        } catch (e: Exception) {
            // Any failure from process is logged and turned into null.
            logger.e("startTextRecognition: Text recognition failed", e)
            null
        } finally {
            client.close()
        }
    }
}
