package app.content.fetch

import api.SessionKey

/** Runs [delegate] with the given [context]. */
internal class ForwardingInvoker(
    private val delegate: suspend (SessionKey) -> Any?,
    private val context: SessionKey
) {
    /**
     * Each call runs the delegate again with the same stored context.
     */
    suspend operator fun invoke(): Any? = delegate(context)
}
