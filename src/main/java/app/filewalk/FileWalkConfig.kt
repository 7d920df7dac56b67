/*
 * Describes a file sequence by one of three sources, tagged by kind: a root directory walked
 * bottom-up (0), a first-value and next-value pair (1), or another sequence with a function (2).
 * iterator picks its implementation from that tag.
 */
package app.filewalk

import java.io.File

class FileWalkConfig : Sequence<File> {

    val source: Any
    val kind: Int
    val traversal: Any

    constructor(root: File) {
        source = root
        kind = 0
        traversal = WalkDirection.BOTTOM_UP
    }

    constructor(sequence: Sequence<File>, direction: (Any?) -> Any?) {
        source = sequence
        kind = 2
        traversal = direction
    }

    constructor(getInitialValue: () -> File?, getNextValue: (File) -> File?) {
        source = getInitialValue
        kind = 1
        traversal = getNextValue
    }

    override fun iterator(): Iterator<File> {
        return when (kind) {
            0 -> FileTreeIterator(this)
            1 -> h6.h_2(this)
            else -> h6.e_2(this)
        }
    }
}
