/*
 * Checks e-mail code sign-in against the in-process stub account server, using the base class's
 * signIn helper, session preferences and chat repository. Each test signs in its own address, then
 * compares what the app stored in preferences with what the server holds for that account through
 * servers.api(). The last test makes the server treat every issued access token as stale, to see
 * the client refresh its tokens and store the new ones.
 */
package com.jalrivio.chatbot.data.remote

import app.network.getResponseData
import app.network.getResponseError
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.user.UserInfoResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountServerTest : StubServerTest() {

    /**
     * Runs the repository call in a blocking coroutine so tests can use the user directly in plain
     * assertions; the nullable cast leaves a missing payload to fail at the caller's !! instead.
     */
    private fun userInfo() = runBlocking { chatRepository.userInfo() }.getResponseData() as UserInfoResponse?

    @Test
    fun rightCodeSignsInAndTheStoredTokensAuthorizeCalls() = runBlocking {
        assertNull(signIn("ada@example.org").getResponseError())
        val account = servers.api().account("ada@example.org")
        assertEquals(account["token"].asString, preferences.getUserToken())
        assertEquals(account["refreshToken"].asString, preferences.getUserRefreshToken())
        assertEquals("ada@example.org", userInfo()!!.userResponse.email)
    }

    @Test
    fun wrongCodeIsRefused() = runBlocking {
        // Raises each digit by one modulo 10, so a sent code 4709 is entered as 5810, which can
        // never match the code the server sent.
        val wrong = signIn("bob@example.org") { code -> code.map { '0' + (it - '0' + 1) % 10 }.joinToString("") }
        assertEquals("Invalid verification code", wrong.getResponseError()!!.message)
        assertNull(preferences.getUserToken())
        assertFalse(preferences.isLoggedIn())
    }

    @Test
    fun staleTokenIsRefreshedAfter401() = runBlocking {
        signIn("cy@example.org")
        val stale = preferences.getUserToken()
        // After this, the next user-info call gets 401 from the server, so it only succeeds if the
        // client's authenticator refreshes and retries with a token the server now keeps on the
        // account.
        servers.api().expireTokens()
        assertEquals("cy@example.org", userInfo()!!.userResponse.email)
        assertNotEquals(stale, preferences.getUserToken())
        assertEquals(servers.api().account("cy@example.org")["token"].asString, preferences.getUserToken())
        assertTrue(preferences.isLoggedIn())
    }
}
