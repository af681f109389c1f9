/*
 * Holds one corner radius for image rounding and copies it to all four corners. Equality, hashing
 * and toString all come from a string key built from the class name and the four radii, so
 * transformations with the same radius are interchangeable as keys.
 */
package app.image.transform

/**
 * 带圆角的图片变换
 * @param radius 四个角共用的圆角半径
 */
class RoundedCornersTransformation(radius: Float) {

    val topLeftRadius: Float = radius
    val topRightRadius: Float = radius
    val bottomRightRadius: Float = radius
    val bottomLeftRadius: Float = radius

    init {
        // A negative radius, or NaN (which fails every >= comparison), throws
        // IllegalArgumentException during construction.
        require(
            topLeftRadius >= 0 && topRightRadius >= 0 && bottomRightRadius >= 0 && bottomLeftRadius >= 0
        ) { "All radii must be >= 0." }
    }

    /**
     * 圆角参数缓存键
     */
    private val cacheKey: String =
        RoundedCornersTransformation::class.qualifiedName + "-" +
            "$topLeftRadius,$topRightRadius,$bottomRightRadius,$bottomLeftRadius"

    /**
     * Equality goes by the key, not by identity. For example, two instances built with radius 8f
     * both end their key in "-8.0,8.0,8.0,8.0" and compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RoundedCornersTransformation && (cacheKey == other.cacheKey)
    }

    /**
     * Because the hash also comes from cacheKey, instances that are equal always hash alike.
     */
    override fun hashCode(): Int {
        return cacheKey.hashCode()
    }

    override fun toString(): String {
        return "Transformation(cacheKey=$cacheKey)"
    }
}
