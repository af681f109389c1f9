@file:JvmName("TagKt")

package util

/** The log tag that a class or object reads as TAG: its own simple name. */
val Any.TAG: String get() = this::class.java.simpleName
