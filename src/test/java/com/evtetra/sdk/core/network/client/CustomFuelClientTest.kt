/*
 * Installs the app's package again with a client key and secret in its metadata, initialises
 * EvteTra, and sends StartRequest bodies through CustomFuelClient to a MockWebServer. The first
 * test checks three things: the body's data field decrypts to the request's Gson JSON, x-signature
 * is the Base64 HMAC-SHA256 of the timestamp, a dash and that JSON, keyed by the secret, and an
 * encrypted reply becomes Resource.Success. The second test checks that an encrypted 403 reply
 * becomes Resource.Error carrying the errorMessage from its meta.
 */
package com.evtetra.sdk.core.network.client

import android.os.Bundle
import com.evtetra.sdk.EvteTra
import com.evtetra.sdk.EvteTraOptions
import com.evtetra.sdk.core.model.request.start.StartRequest
import com.evtetra.sdk.core.model.response.start.StartResponse
import com.evtetra.sdk.core.network.HeaderKey
import com.evtetra.sdk.core.network.RequestHeader
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.util.decrypt
import com.evtetra.sdk.core.util.encrypt
import com.google.gson.Gson
import com.google.gson.JsonParser
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.apache.commons.codec.binary.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomFuelClientTest {
    private val secret = "00112233445566778899aabbccddeeff"

    private fun initSdk() {
        val context = RuntimeEnvironment.getApplication()
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // The key and secret become metadata of the app's own package, and the package info is
        // installed again. EvteTra.init runs only after that.
        info.applicationInfo!!.metaData = Bundle().apply {
            putString("com.evtetra.sdk.clientKey", "key-1")
            putString("com.evtetra.sdk.clientSecret", secret)
        }
        shadowOf(context.packageManager).installPackage(info)
        EvteTra.init(context, EvteTraOptions(isLogEnabled = false))
    }

    @Test
    fun signedEncryptedRequestAndEncryptedReplyRoundTrip() {
        initSdk()
        val request = StartRequest("TR", "whatsapp", "5321234567")
        val json = Gson().toJson(request)
        val server = MockWebServer()
        // The reply body is encrypted with the same encrypt helper the test decrypts with, and it
        // carries the KEY_IS_ENCRYPTED header set to "1".
        server.enqueue(
            MockResponse().setBody("""{"meta":{},"result":{"reference":"ref-1"}}""".encrypt())
                .setHeader(HeaderKey.KEY_IS_ENCRYPTED.key, "1")
        )
        server.start()
        val header = RequestHeader(
            mapOf(HeaderKey.KEY_TIMESTAMP to "12345", HeaderKey.KEY_CLIENT_KEY to "key-1", HeaderKey.KEY_IS_ENCRYPTED to "1")
        )
        val result = CustomFuelClient().sendPostRequest(request, server.url("/v2.0/start").toString(), StartResponse::class.java, header)
        val sent = server.takeRequest()
        server.shutdown()

        assertEquals("ref-1", ((result as Resource.Success).data).result.reference)
        val data = JsonParser.parseString(sent.body.readUtf8()).asJsonObject.get("data").asString
        assertEquals(json, data.decrypt())
        // The key is the secret's text bytes, not a hex decoding of it. With timestamp 12345 the
        // signed string is "12345-" followed by the request JSON.
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
        assertEquals(String(Base64.encodeBase64(mac.doFinal("12345-$json".toByteArray()))), sent.getHeader("x-signature"))
        assertEquals("key-1", sent.getHeader("x-client-key"))
    }

    @Test
    fun errorReplyBecomesTheErrorOfItsCode() {
        initSdk()
        val server = MockWebServer()
        server.enqueue(
            MockResponse().setResponseCode(403).setHeader(HeaderKey.KEY_IS_ENCRYPTED.key, "1")
                .setBody("""{"meta":{"errorCode":403003,"errorMessage":"Signature mismatch"}}""".encrypt())
        )
        server.start()
        // Here the header holds only a timestamp, and the request's national number is null.
        val result = CustomFuelClient().sendPostRequest(
            StartRequest("TR", "otp", null), server.url("/v2.0/start").toString(), StartResponse::class.java,
            RequestHeader(mapOf(HeaderKey.KEY_TIMESTAMP to "1"))
        )
        server.shutdown()
        assertEquals("Signature mismatch", (result as Resource.Error).error.message)
    }
}
