/*
 * Yields one directory's entries before the directory itself: nextFile lists the children once,
 * returns them in listing order, then returns the node's own file once, and null after that.
 */
package app.filewalk

import java.io.File

internal class BottomUpFileIterator(
    private val owner: FileTreeIterator,
    file: File
) : BaseFileNode(file) {

    private var visited = false
    private var childrenLoaded = false
    private var children: Array<File>? = null
    private var childIndex = 0

    override fun nextFile(): File? {
        if (!childrenLoaded && children == null) {
            children = file.listFiles()
            // A null listing, as for a plain file, is marked loaded so listFiles is not retried
            // and only the node's own file comes out.
            if (children == null) {
                childrenLoaded = true
            }
        }

        if (children != null && childIndex < children!!.size) {
            return children!![childIndex++]
        }

        if (visited) {
            return null
        }

        visited = true
        return file
    }
}
