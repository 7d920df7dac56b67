package com.telsano.sydaro

import com.telsano.sydaro.domain.Backend
import stubs.server.StubServer

/** The stand-in backend on a loopback port, with the app's backend setting pointed at it. */
object StubBackend {
    lateinit var server: StubServer
        private set

    fun start() {
        server = StubServer.start(0)
        System.setProperty(Backend.PROPERTY, server.baseUrl())
    }

    /** Starts the server again on [port], where the app's clients still point. */
    fun restart(port: Int) {
        server = StubServer.start(port)
    }

    fun stop() {
        server.stop()
        System.clearProperty(Backend.PROPERTY)
    }
}
