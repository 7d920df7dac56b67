/*
 * Holds the metadata of a cached HTTP response (request and response times, whether TLS was used,
 * and the response headers) and stores it as newline-separated text. One constructor reads that
 * text back from a source, and the other copies the fields from a live OkHttp Response. The
 * reading constructor must consume lines in exactly the order writeTo emits them, with the header
 * count coming before the header lines.
 */
package app.cache

import okhttp3.Headers
import okhttp3.Response
import stream.BufferedSink
import stream.PeekableSource

class CacheEntry {

    val lazyPrimary: Any = lazy(LazyThreadSafetyMode.NONE, CacheEntryInitializer(this, 0))
    val lazySecondary: Any = lazy(LazyThreadSafetyMode.NONE, CacheEntryInitializer(this, 1))
    val sentRequestMillis: Long
    val receivedResponseMillis: Long
    val isTls: Boolean
    val headers: Headers

    constructor(source: PeekableSource) {
        this.sentRequestMillis = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
        this.receivedResponseMillis = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
        // Any positive number counts as TLS, while writeTo only ever emits 1 or 0.
        this.isTls = source.readUtf8LineStrict(Long.MAX_VALUE).toInt() > 0

        // Tells the loop how many of the following lines are headers, so a count of 2 parses
        // exactly the next two lines.
        val responseHeaderLinesSize = source.readUtf8LineStrict(Long.MAX_VALUE).toInt()
        val responseHeadersBuilder = Headers.Builder()
        for (index in 0 until responseHeaderLinesSize) {
            val line = source.readUtf8LineStrict(Long.MAX_VALUE)
            // A line without a colon stops parsing with an IllegalArgumentException.
            require(line.indexOf(':') != -1) { "Unexpected header: $line" }
            // Splits at the first colon, so a value may itself contain colons.
            responseHeadersBuilder.addUnsafeNonAscii(
                name = line.substringBefore(':').trim(),
                value = line.substringAfter(':')
            )
        }

        this.headers = responseHeadersBuilder.build()
    }

    constructor(response: Response) {
        this.sentRequestMillis = response.sentRequestAtMillis
        this.receivedResponseMillis = response.receivedResponseAtMillis
        // OkHttp records a handshake only for TLS connections.
        this.isTls = response.handshake != null
        this.headers = response.headers
    }

    // One value per line, then each header as "name: value".
    fun writeTo(sink: BufferedSink) {
        sink.writeDecimalLong(sentRequestMillis)
        sink.writeByte('\n'.code)
        sink.writeDecimalLong(receivedResponseMillis)
        sink.writeByte('\n'.code)
        sink.writeDecimalLong(if (isTls) 1L else 0L)
        sink.writeByte('\n'.code)
        // Written before the header lines so the reading constructor knows how many to consume.
        sink.writeDecimalLong(headers.size.toLong())
        sink.writeByte('\n'.code)
        for (i in 0 until headers.size) {
            sink.writeUtf8(headers.name(i))
            sink.writeUtf8(": ")
            sink.writeUtf8(headers.value(i))
            sink.writeByte('\n'.code)
        }
    }
}
