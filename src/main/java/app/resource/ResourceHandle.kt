/*
 * Pairs an optional data source with its metadata and blocks access to it once closed, with both
 * steps under one lock.
 */
package app.resource

import io.DataSource
import meta.Metadata
import util.IoUtils

internal class ResourceHandle(val source: DataSource?, val metadata: Metadata?) : Resource() {
    var isClosed = false

    override fun metadata(): Metadata? {
        return metadata
    }

    @Synchronized
    override fun close() {
        isClosed = true
        if (source != null) {
            IoUtils.close(source)
        }
    }

    @Synchronized
    override fun source(): DataSource {
        if (isClosed) {
            throw IllegalStateException("closed")
        }
        // A handle built with a null source throws here even while it is open.
        return source ?: throw NullPointerException()
    }

}
