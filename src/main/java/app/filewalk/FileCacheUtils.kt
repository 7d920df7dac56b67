/*
 * Deletes a directory tree and builds the image cache location under a base directory.
 * deleteRecursively walks the tree through FileWalkConfig's bottom-up order, so a directory's
 * contents are deleted before the directory itself. resolveCacheDir joins a fixed relative name
 * onto the base unless that name carries a root prefix.
 */
package app.filewalk

import java.io.File

object FileCacheUtils {

    fun deleteRecursively(directory: File) {
        var result = true

        val iterator = FileTreeIterator(FileWalkConfig(directory))

        while (iterator.hasNext()) {
            val file = iterator.next()
            val shouldContinue = file.delete() || !file.exists()
            result = result && shouldContinue
        }
    }

    fun resolveCacheDir(baseDir: File): File {
        val cacheName = File("image_cache")
        val path = cacheName.path
        val sep = File.separatorChar

        val len = path.length

        // Length of the root prefix of the cache path; a rooted path is returned as is
        var prefix = 0

        if (len > 0 && path[0] == sep) {

            // Two leading separators: the prefix runs through the separator after the second name,
            // so "//srv/share/x" gives 12.
            if (len > 1 && path[1] == sep) {

                val firstSep = path.indexOf(sep, 2)
                if (firstSep >= 0) {
                    val secondSep = path.indexOf(sep, firstSep + 1)
                    prefix = if (secondSep >= 0) secondSep + 1 else len
                } else {
                    prefix = 1
                }
            } else {

                prefix = 1
            }
        } else {

            val idx = path.indexOf(sep)
            // Drive form: "C:/x" gives 3, and a bare "C:" gives 2.
            if (idx > 0 && path[idx - 1] == ':') {

                prefix = idx + 1
            } else if (idx == -1 && path.endsWith(':')) {

                prefix = len
            }
        }

        if (prefix > 0) {
            return cacheName
        }

        // A base of "/data" gives "/data/image_cache"; a base that is empty or already ends in the
        // separator is joined without adding one.
        val basePath = baseDir.toString()
        return if (basePath.isNotEmpty() && !basePath.endsWith(sep)) {
            File("$basePath$sep$cacheName")
        } else {
            File("$basePath$cacheName")
        }
    }
}
