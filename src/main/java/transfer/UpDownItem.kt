/*
 * Plain data holder for one item; type, status and name have no defaults, so every constructor
 * call must supply them.
 */
package transfer

data class UpDownItem(
    val data: String = "",

    val type: FileType2,// 文件类型

    val id: Int = -1,
    val parentId: Long = 0,
    val status: Int,
    val isSelect: Boolean = false,
    val name: String,

    val fileSize: String = "800MB",

    val fileCover: ByteArray? = null,
)
