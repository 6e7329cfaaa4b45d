package ej.easyjoy.toolsoundtest

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import settings.AppSettings
import standin.StandInServer

/**
 * One stand-in server for the whole test run: the app's singletons (session, account API client)
 * keep the address they first read, so every test class talks to the same server.
 */
object TestServer {
    private val server: StandInServer by lazy {
        StandInServer.start().also { AppSettings.instance.pointAt(it.baseUrl()) }
    }

    /** The server, with the requests of earlier tests forgotten. */
    fun fresh(): StandInServer = server.also { it.received.clear() }
}

/**
 * Robolectric runs this (META-INF/services) in the sandbox before it creates ToolApplication for a test or the
 * start command, so what the app reads at creation already points at the stand-in server.
 */
class TestServerPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        TestServer.fresh()
    }
}
