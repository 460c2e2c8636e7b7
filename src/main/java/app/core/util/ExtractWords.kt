package app.core.util

/**
 * The words of the text joined by single spaces; text with no words gives "".
 */
fun String.extractWords(): String = trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.joinToString(" ")
