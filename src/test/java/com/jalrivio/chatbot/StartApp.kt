package com.jalrivio.chatbot

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServers

/**
 * The start command (README "Start"): the stub servers on loopback, then the manifest's launcher under Robolectric;
 * prints each screen the app shows (activity, fragments, visible texts) for `start.seconds` of app time.
 * Left out of the test run (app/pom.xml); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val servers = StubServers("chatbot-android", "5f2b8c1e9a4d7036b1e8c2f4a9d3706e")
        System.setProperty("lisaChat.baseUrl", servers.apiUrl())
        System.setProperty("lisaPass.baseUrl", servers.apiUrl())
        System.setProperty("evtetra.baseUrl", servers.verificationUrl())
        val runner = AppRunner()
        var shown = ""
        var left = System.getProperty("start.seconds", "10").toLong() * 1000
        runner.launch()
        while (left > 0) {
            runner.screen().takeIf { it != shown }?.let { shown = it; println(it) }
            runner.idle(); left -= 300
        }
        servers.stop()
    }
}
