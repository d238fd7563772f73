/*
 * Parses and joins file-system paths stored as UTF-8 bytes, accepting both slash and backslash
 * separators along with Windows volume-letter and UNC roots. rootLength measures a path's root
 * prefix, separator finds which separator a path already uses, and resolve joins two paths by
 * writing their bytes into a Buffer and passing it to toPath. toPath consumes that buffer to build
 * the result, collapsing leading slashes, dropping `.` and empty segments and, when asked, folding
 * `..` into earlier segments.
 */
package pathutil

import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.Path

@JvmField
val SLASH = "/".encodeUtf8()

@JvmField
val BACKSLASH = "\\".encodeUtf8()

/**
 * Used as a set of two bytes with indexOfElement, so a search stops at whichever separator comes
 * first.
 */
@JvmField
val ANY_SLASH = "/\\".encodeUtf8()

@JvmField
val DOT = ".".encodeUtf8()

@JvmField
val DOT_DOT = "..".encodeUtf8()

/**
 * Returns how many leading bytes form the root, or -1 for a relative path. Examples: `/a` gives 1,
 * `C:\x` gives 3, and `C:x` gives -1.
 */
internal fun Path.rootLength(): Int {
    if (bytes.size == 0) return -1

    // Absolute
    if (bytes[0] == '/'.code.toByte()) return 1

    if (bytes[0] == '\\'.code.toByte()) {
        // Another backslash => UNC, whose root runs up to the next backslash
        if (bytes.size > 2 && bytes[1] == '\\'.code.toByte()) {
            // For `\\srv\x` the search starts after the two leading backslashes, finds the one at
            // index 5, and the root is `\\srv`.
            val thirdSegmentIndex = bytes.indexOf(BACKSLASH, 2)
            return if (thirdSegmentIndex == -1) bytes.size else thirdSegmentIndex
        }
        return 1
    }

    // A volume letter followed by `:\`, like `C:\`
    if (bytes.size > 2 && bytes[1] == ':'.code.toByte() && bytes[2] == '\\'.code.toByte()) {
        val letter = bytes[0].toInt().toChar()
        // A non-letter before `:\`, such as a digit, means the path is treated as having no root.
        if (letter !in 'a'..'z' && letter !in 'A'..'Z') return -1
        return 3
    }
    return -1
}

/**
 * An absolute or volume-lettered child replaces the parent outright. Otherwise the bytes are
 * joined, so `a/b` with `c` gives `a/b/c`.
 */
internal fun Path.resolve(child: Path, normalize: Boolean): Path {
    if (child.rootLength() != -1 || child.volumeLetter != null) return child

    // The parent's separator wins over the child's, and the platform default is used only when
    // neither contains one.
    val direct = separator ?: child.separator ?: Path.DIRECTORY_SEPARATOR.toSeparator()
    val builder = Buffer()
    builder.write(bytes)

    // An empty parent gets no separator, so the result is the child alone rather than a rooted
    // path.
    if (builder.size > 0L) builder.write(direct)

    builder.write(child.bytes)
    return builder.toPath(normalize)
}

/**
 * When a path holds both kinds, the forward slash is reported.
 */
internal val Path.separator: ByteString?
    get() = when {
        bytes.indexOf(SLASH) != -1 -> SLASH
        bytes.indexOf(BACKSLASH) != -1 -> BACKSLASH
        else -> null
    }

/**
 * Reads and empties the receiver buffer. The separator, the root and the list of segments are
 * built up in that order.
 */
internal fun Buffer.toPath(normalize: Boolean): Path {
    val result = Buffer()
    var directorySeparator: ByteString? = null

    // Consume the leading slashes, like `/` or `\\`.
    var slashCount = 0
    // Each leading slash is removed. Only the first one decides the separator, so `/\a` is read
    // with forward slashes.
    while (rangeEquals(0L, SLASH) || rangeEquals(0L, BACKSLASH)) {
        val byte = readByte()
        if (directorySeparator == null) directorySeparator = byte.toSeparator()
        ++slashCount
    }

    // Two or more backslashes start a UNC path, like `\\server\share`.
    val uncPath = slashCount >= 2 && directorySeparator == BACKSLASH
    // With forward slashes, `//a` counts two slashes but is not UNC, so it collapses to a single
    // `/`.
    when {
        uncPath -> {
            result.write(directorySeparator!!)
            result.write(directorySeparator)
        }

        slashCount > 0 -> result.write(directorySeparator!!)
        else -> {
            val prefixIndex = indexOfElement(ANY_SLASH)
            if (directorySeparator == null) {
                directorySeparator = when {
                    prefixIndex == -1L -> Path.DIRECTORY_SEPARATOR.toSeparator()
                    else -> get(prefixIndex).toSeparator()
                }
            }

            // For `C:\a` the first separator is at index 2, so three bytes `C:\` are copied. For
            // `C:a` only `C:` is copied, yet the non-empty result still marks the path as
            // absolute.
            if (directorySeparator == BACKSLASH && size >= 2L && get(1L) == ':'.code.toByte()) {
                val letter = get(0L).toInt().toChar()
                if (letter in 'a'..'z' || letter in 'A'..'Z') {
                    // The path starts with a volume letter. Copy it, the colon and a following backslash.
                    when (prefixIndex) {
                        2L -> result.write(this, 3L)
                        else -> result.write(this, 2L)
                    }
                }
            }
        }
    }

    // Whatever root was written above, slashes or a volume prefix, marks the path as absolute.
    val absolute = result.size > 0L

    // Read the path segments.
    val segmentList = mutableListOf<ByteString>()
    while (!exhausted()) {
        val nextSlashIndex = indexOfElement(ANY_SLASH)

        // The index is -1 for a last segment without a trailing slash.
        val segment: ByteString = when (nextSlashIndex) {
            -1L -> readByteString()
            else -> {
                val part = readByteString(nextSlashIndex)
                // Skip the slash.
                readByte()
                part
            }
        }

        when (segment) {
            DOT_DOT -> when {
                // A `..` right after an absolute root is dropped, so `/..` becomes `/`.
                absolute && segmentList.isEmpty() -> continue
                // Pops the last segment unless a relative path has nothing left to pop or ends in
                // `..`. For example, normalizing `a/./b/../c` gives `a/c`, while `../..` stays as
                // written.
                normalize && (absolute || (!segmentList.isEmpty() && segmentList[segmentList.lastIndex] != segment)) -> {
                    // Don't back out of the server name of a UNC path.
                    if (uncPath && segmentList.size == 1) {
                        continue
                    }
                    segmentList.removeAt(segmentList.lastIndex)
                    continue
                }

                else -> {
                    // Keep the `..` segment.
                }
            }

            // Dropping empty segments turns `a//b` into `a/b`, whether or not normalizing.
            DOT, ByteString.EMPTY -> continue
        }

        segmentList.add(segment)
    }

    // Segments are joined with the chosen separator after the root, with no trailing separator.
    val segmentCount = segmentList.size
    if (segmentCount > 0) {
        for (i in 0 until segmentCount) {
            if (i > 0) result.write(directorySeparator!!)
            result.write(segmentList[i])
        }
    }

    // An empty path becomes `.`.
    if (result.size == 0L) {
        result.write(DOT)
    }

    return Path(result.readByteString())
}

/**
 * Any byte other than the two separators throws, so callers pass only bytes already matched as a
 * separator.
 */
internal fun Byte.toSeparator(): ByteString = when (this) {
    '/'.code.toByte() -> SLASH
    '\\'.code.toByte() -> BACKSLASH
    else -> throw IllegalArgumentException("not a directory separator: $this")
}

internal fun String.toSeparator(): ByteString = when (this) {
    "/" -> SLASH
    "\\" -> BACKSLASH
    else -> throw IllegalArgumentException("not a directory separator: $this")
}
