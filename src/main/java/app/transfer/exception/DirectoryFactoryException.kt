/*
 * Wraps a directory lookup failure with its error type and optional cause under a fixed message.
 */
package app.transfer.exception

import com.cloud.sophon.android.models.enums.DirectoryFactoryExceptionType

/**
 * 目录工厂异常
 * 
 * 用于表示在获取内部存储目录时发生的异常。
 * 该异常会包含错误类型信息和原始异常信息。
 * 
 * @property errorType 目录工厂异常类型
 * @property cause 原始异常，可以为空
 */
class DirectoryFactoryException(
    val errorType: DirectoryFactoryExceptionType,
    override val cause: Exception?
) : Exception("Error in getInternalStorageDirectory", cause) {

    /**
     * Always -1; the constructor takes no task id, so toString reports -1.
     */
    val localId: Long
        get() = -1

    override fun toString(): String =
        "DirectoryFactoryException(localId=$localId, errorType=$errorType, message=$message, cause=$cause)"
}
