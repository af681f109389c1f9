/*
 * Thin wrappers over Kotlin standard-library string functions, each forwarding to one library call
 * with some arguments fixed, such as case sensitivity, a delimiter or a missing-delimiter result.
 * Functions taking a defaultMask test single bits to choose between the caller's argument and the
 * library default. They share no state and need no call order.
 */
@file:JvmName("StringsKt")

package kotlin.text

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentCollection
import androidx.compose.ui.text.AnnotatedString
import kotlin.random.Random
import kotlin.sequences.Sequence

// Where a function takes a defaultMask, each set bit makes the library default replace the matching argument.

public inline fun A(sequence: CharSequence, string: String, startIndex: Int, ignoreCase: Boolean, defaultMask: Int): Int =
  sequence.indexOf(
    string,
    if ((defaultMask and 2) != 0) 0 else startIndex,
    ignoreCase = if ((defaultMask and 4) != 0) false else ignoreCase,
  )

/**
 * Case-sensitive search for any of the chars from startIndex; returns -1 if none occurs.
 */
public inline fun B(sequence: CharSequence, chars: CharArray, startIndex: Int): Int =
  sequence.indexOfAny(chars, startIndex, ignoreCase = false)

/**
 * Searches backward; with bit 2 set it starts at lastIndex, so "ab.c.d" with '.' gives 4.
 */
public inline fun String.C(startIndex: Int, defaultMask: Int, char: Char): Int =
    lastIndexOf(char, if ((defaultMask and 2) != 0) lastIndex else startIndex, ignoreCase = false)

public infix fun String.D(other: String): Int =
  lastIndexOf(other)

public fun String.E(chars: CharArray): Int {
    return lastIndexOfAny(chars)
}

/**
 * Lazy counterpart of G; both split on \n, \r\n and \r.
 */
public fun String.F(): Sequence<String> = lineSequence()

public fun String.G(): List<String> = lines()

/**
 * Pads with spaces; a string already at least length long comes back unchanged.
 */
public fun H(length: Int, string: String): String {
    return string.padEnd(length)
}

public fun I(length: Int, string: String): String {
    return string.padStart(length)
}

public fun String.J(random: Random): Char {
    return this.random(random)
}

/**
 * Compares length chars of string from startIndex with the start of "Infinity", ignoring case;
 * "-inf" with startIndex 1 and length 3 gives true, and an out-of-bounds region gives false.
 */
public fun K(
  startIndex: Int,
  length: Int,
  string: String,
): Boolean {
    return string.regionMatches(startIndex, "Infinity", 0, length, ignoreCase = true)
}

public fun String.L(prefix: String): String {
    return removePrefix(prefix)
}

public fun String.M(suffix: String): String {
    return removeSuffix(suffix)
}

/**
 * Strips quotes only when both ends have one; "\"abc\"" becomes abc, while a lone quote stays.
 */
public fun String.N(): String {
  return removeSurrounding("\"")
}

public fun O(n: Int, string: String): String {
    return string.repeat(n)
}

public fun String.P(oldChar: Char, newChar: Char): String {
    return replace(oldChar, newChar, ignoreCase = false)
}

public inline fun String.Q(
  oldValue: String,
  newValue: String,
): String {
    return replace(oldValue, newValue, ignoreCase = false)
}

/**
 * Replaces chars startIndex until endIndex with the annotated text; endIndex below startIndex
 * throws IndexOutOfBoundsException.
 */
public fun String.R(
  startIndex: Int,
  endIndex: Int,
  annotatedStringValue: AnnotatedString,
): CharSequence {
    return (this as CharSequence).replaceRange(startIndex, endIndex, annotatedStringValue)
}

/**
 * Throws NoSuchElementException when empty and IllegalArgumentException when longer than one char.
 */
public fun String.S(): Char {
  return (this as CharSequence).single()
}

/**
 * Bit 4 turns limit into 0, which splits without limit.
 */
public fun CharSequence.T(vararg delimiters: String, limit: Int, defaultMask: Int): List<String> {
  return split(*delimiters, ignoreCase = false, limit = if ((defaultMask and 4) != 0) 0 else limit)
}

public fun String.U(vararg delimiters: Char): List<String> {
  return split(*delimiters)
}

public inline fun V(startIndex: Int, string: String, prefix: String): Boolean =
  string.startsWith(prefix, startIndex, ignoreCase = true)

public fun CharSequence.W(): Boolean {
  return startsWith("multipart/", ignoreCase = true)
}

/**
 * Checks for "boundary=" at startIndex, ignoring case, as within a multipart content type.
 */
public inline fun CharSequence.X(startIndex: Int): Boolean =
  startsWith("boundary=", startIndex, ignoreCase = true)

public inline fun String.Y(prefix: String): Boolean =
  startsWith(prefix, ignoreCase = true)

public inline fun Z(startIndex: Int, string: String, prefix: String): Boolean =
  (string as CharSequence).startsWith(prefix, startIndex, ignoreCase = false)

public inline infix fun String.a0(char: Char): Boolean =
  startsWith(char)

public inline infix fun String.b0(prefix: String): Boolean =
  startsWith(prefix)

public fun c0(startIndex: Int, string: String, prefix: String): Boolean {
    return string.startsWith(prefix, startIndex)
}

/**
 * Returns "" when the delimiter is missing, unlike g0, which then returns the whole string.
 */
public fun String.d0(delimiter: Char): String {
  return substringAfter(delimiter, "")
}

public fun String.e0(delimiter: String): String {
  return substringAfter(delimiter, "")
}

public fun String.f0(): String {
  return substringAfter('$')
}

public fun String.g0(delimiter: String): String {
  return substringAfter(delimiter)
}

/**
 * Text after the last dot, so "a.tar.gz" gives "gz"; no dot gives "".
 */
public fun String.h0(): String {
  return substringAfterLast('.', "")
}

public fun String.i0(): String {
  return substringAfterLast("/")
}

public fun String.j0(delimiter: Char): String {
  return substringAfterLast(delimiter)
}

public inline fun String.k0(char: Char): String {
  return substringBefore(char)
}

public inline fun String.l0(delimiter: String): String {
  return substringBefore(delimiter)
}

/**
 * Splits into 16-char chunks, the last possibly shorter: 40 chars give 16, 16 and 8; "" gives an
 * empty list.
 */
public fun String.m(): List<String> {
  return this.chunked(16)
}

/**
 * Text before the last dot, so "a.tar.gz" gives "a.tar"; no dot gives "".
 */
public fun String.m0(): String {
  return substringBeforeLast('.', "")
}

public fun StringBuilder.n() {
  clear()
}

public fun String.n0(delimiter: Char): String {
  return substringBeforeLast(delimiter)
}

public fun String.o(other: String): Boolean {
    return contains(other, ignoreCase = true)
}

public fun String.o0(delimiter: String): String {
  return substringBeforeLast(delimiter)
}

public inline fun CharSequence.p(char: Char): Boolean =
  contains(char)

/**
 * Last char as a string, or "" for an empty string.
 */
public fun String.p0(): String {
  return this.takeLast(1)
}

public inline fun CharSequence.q(other: String): Boolean =
  contains(other)

public fun CharSequence.q0(destination: PersistentCollection.Builder<in Char>) {
  toCollection(destination)
}

/**
 * Bit 1 starts at 0 and bit 2 ends at bytes.size; malformed UTF-8 becomes replacement chars
 * instead of throwing.
 */
public fun r(startIndex: Int, bytes: ByteArray, endIndex: Int, defaultMask: Int): String {
  return bytes.decodeToString(
    if ((defaultMask and 1) != 0) 0 else startIndex,
    if ((defaultMask and 2) != 0) bytes.size else endIndex,
    throwOnInvalidSequence = false,
  )
}

public fun String.r0(): CharSequence {
  return (this as CharSequence).trimEnd()
}

/**
 * Encodes the whole string as UTF-8, throwing CharacterCodingException on an unpaired surrogate.
 */
public fun String.s(): ByteArray {
  return encodeToByteArray(0, length, true)
}

/**
 * Uses the default "|" margin prefix.
 */
public fun String.s0(): String {
  return trimMargin()
}

public fun String.t(suffix: String): Boolean {
    return endsWith(suffix, ignoreCase = true)
}

fun String.t0(): CharSequence {
  return (this as CharSequence).trimStart()
}

public fun CharSequence.u(suffix: String): Boolean {
    return endsWith(suffix, ignoreCase = false)
}

public fun String.v(char: Char): Boolean {
  return endsWith(char)
}

public fun String.w(suffix: String): Boolean {
  return endsWith(suffix)
}

public fun String.x(other: String): Boolean {
    return equals(other, ignoreCase = false)
}

/**
 * Null for an empty string.
 */
public fun String.y(): Char? {
    return firstOrNull()
}

/**
 * Bit 2 replaces startIndex with 0; returns -1 if the char is absent.
 */
public fun CharSequence.z(char: Char, startIndex: Int, defaultMask: Int): Int {
    return indexOf(char, if ((defaultMask and 2) != 0) 0 else startIndex, ignoreCase = false)
}
