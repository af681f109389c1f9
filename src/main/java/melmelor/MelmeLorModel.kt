/*
 * Immutable screen state holding a loading flag and a username.
 */
package melmelor

data class MelmeLorModel(
    val isLoading: Boolean,
    val username: String,
)
