package com.telsano.sydaro

import com.telsano.sydaro.domain.Backend
import digital.tail.sdk.tail_mobile_sdk.TailEndpoint
import org.junit.rules.ExternalResource
import stubs.server.StubServer
import stubs.server.TailServer

/**
 * The stand-in backend on a loopback port, with the app's backend setting pointed at it, and the
 * Tail DMP stand-in on another, with the Tail SDK's endpoint setting pointed at it.
 */
object StubBackend {
    lateinit var server: StubServer
        private set
    lateinit var tail: TailServer
        private set

    fun start() {
        server = StubServer.start(0)
        System.setProperty(Backend.PROPERTY, server.baseUrl())
        tail = TailServer.start(0)
        System.setProperty(TailEndpoint.PROPERTY, tail.baseUrl())
    }

    /** A test class's @ClassRule: the stand-ins run from its first test to after its last. */
    val rule = object : ExternalResource() {
        override fun before() = start()
        override fun after() = stop()
    }

    /** Starts the server again on [port], where the app's clients still point. */
    fun restart(port: Int) {
        server = StubServer.start(port)
    }

    fun stop() {
        server.stop()
        System.clearProperty(Backend.PROPERTY)
        tail.stop()
        System.clearProperty(TailEndpoint.PROPERTY)
    }
}
