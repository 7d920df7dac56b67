/*
 * Returns the node's own file on the first call, then lists the children lazily on the second
 * call. It hands them out in listing order and returns null once they run out or the listing is
 * empty.
 */
package app.filewalk

import java.io.File

internal class TopDownFileIterator(
    private val owner: FileTreeIterator,
    file: File
) : BaseFileNode(file) {

    private var visited = false
    private var childIndex = 0
    private var children: Array<File>? = null

    override fun nextFile(): File? {
        if (!visited) {
            visited = true
            return file
        }

        if (children != null && childIndex >= children!!.size) {
            return null
        }

        if (children == null) {
            children = file.listFiles()

            if (children.isNullOrEmpty()) {
                return null
            }
        }

        return children!![childIndex++]
    }
}
