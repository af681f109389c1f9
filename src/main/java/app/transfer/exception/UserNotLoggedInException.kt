/*
 * Signals an operation that needs login, with a fixed message and no cause.
 */
package app.transfer.exception

/**
 * 用户未登录异常
 * 
 * 用于表示用户尝试执行需要登录的操作时，由于未登录而发生的异常。
 * 
 * @property message 异常消息描述
 */
class UserNotLoggedInException :
    Exception("User is not logged in. Please log in to continue.", null as Throwable?) {

    /**
     * Overrides message with the same text given to the superclass.
     */
    override val message: String = "User is not logged in. Please log in to continue."

    override fun toString(): String = "UserNotLoggedInException(message=$message, cause=$cause)"
}
