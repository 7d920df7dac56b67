package com.telsano.sydaro.domain

import java.net.URI

/**
 * The one setting that says where the app's backend is. Every Retrofit client (and the image
 * proxy) takes its base URL through [url]: when the system property [PROPERTY] holds a server
 * address, each client's host is replaced by it and the client's path is kept
 * (https://api.streaming.example/contentapi/ becomes <server>/contentapi/); otherwise the
 * client's own host is used. The start command and the tests set it to the stand-in server in
 * stubs/server on this machine.
 */
object Backend {
    const val PROPERTY = "sydaro.backend"

    fun url(default: String): String {
        val server = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: return default
        return server.trimEnd('/') + "/" + URI(default).path.trimStart('/')
    }
}
