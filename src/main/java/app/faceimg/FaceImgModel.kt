/*
 * Holds a loading flag, optional error text and path stack, defaulting to idle and empty.
 */
package app.faceimg

data class FaceImgModel(
  val isLoading: Boolean = false,
  val error: String? = null,
  val pathStack: List<Any> = emptyList(),
)
