/*
 * String helpers for shortening text, taking text after a delimiter and null-tolerant substring
 * search. `dropLast` works by calling `take`, so both reject negative counts the same way.
 */
@file:JvmName("StringsKt")

package com.github.garlatra.kotlin

fun String.dropLast(n: Int): String {
    require(n >= 0) { "Requested character count $n is less than zero." }
    // Too large a count clamps to zero, so "abc".dropLast(5) becomes take(0) and returns "".
    return take((length - n).coerceAtLeast(0))
}

fun String.substringAfter(delimiter: String, missingDelimiterValue: String, flags: Int = 0): String {
    if (flags != 0) throw UnsupportedOperationException("Flags are not supported")
    // Splits at the first occurrence of the delimiter.
    if (contains(delimiter)) return substring(indexOf(delimiter) + delimiter.length)
    return missingDelimiterValue
}

fun String.take(n: Int): String {
    require(n >= 0) { "Requested character count $n is less than zero." }
    return substring(0, n.coerceAtMost(length))
}

fun String?.contains(other: String, ignoreCase: Boolean): Boolean {
    // A null receiver never contains anything.
    if (this == null) return false
    if (ignoreCase) return this.toLowerCase().contains(other.toLowerCase())
    return contains(other)
}
