package com.jalrivio.chatbot

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.jalrivio.chatbot.data.remote.StubServerTest

/**
 * The start command (README "Start"): the stub servers on loopback, then the manifest's launcher under Robolectric;
 * prints each screen the app shows (activity, fragments, visible texts) for `start.seconds` seconds.
 * Left out of the test run (app/pom.xml); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp : StubServerTest() {
    @Test
    fun start() {
        val runner = AppRunner()
        var shown = ""
        val end = System.currentTimeMillis() + System.getProperty("start.seconds", "10").toLong() * 1000
        runner.launch()
        while (System.currentTimeMillis() < end) {
            runner.screen().takeIf { it != shown }?.let { shown = it; println(it) }
            runner.idle()
        }
    }
}
