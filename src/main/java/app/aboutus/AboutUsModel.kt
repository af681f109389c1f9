/*
 * Immutable state for the about-us screen: a loading flag and a username.
 */
package app.aboutus

data class AboutUsModel(
    val isLoading: Boolean,
    val username: String
)
