/*
 * Supplies String helpers for the SDK: AES encryption and decryption keyed by the hex string from
 * EvteTra.getS(), with Base64 text as the ciphertext form. It also prefixes request paths with a
 * base URL and produces a Base64 HMAC-SHA256 signature.
 */
package com.evtetra.sdk.core.util

import com.evtetra.sdk.EvteTra
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.apache.commons.codec.binary.Base64
import org.apache.commons.codec.digest.HmacAlgorithms
import org.apache.commons.codec.digest.HmacUtils

private val charset = Charsets.UTF_8
private const val algorithm = "AES/ECB/PKCS7Padding"

/**
 * Converts the hex key to bytes, encrypts the UTF-8 bytes of the receiver and returns the
 * ciphertext as Base64 text. decrypt reverses these steps, so both must see the same getS() value.
 */
internal fun String.encrypt(): String {
    val hexKey = EncodingUtils.hex2bin(EvteTra.getS())
    val secretKey = SecretKeySpec(hexKey, algorithm)
    val cipher = Cipher.getInstance(algorithm)
    cipher.init(Cipher.ENCRYPT_MODE, secretKey)

    val encodedEncryptedByte: ByteArray = Base64.encodeBase64(
        cipher.doFinal(
            this.toByteArray(
                charset
            )
        )
    )
    return String(encodedEncryptedByte, charset)
}

internal fun String.decrypt(): String {
    val hexKey = EncodingUtils.hex2bin(EvteTra.getS())
    val secretKey = SecretKeySpec(hexKey, algorithm)
    val cipher = Cipher.getInstance(algorithm)
    cipher.init(Cipher.DECRYPT_MODE, secretKey)
    return String(
        cipher.doFinal(
            Base64.decodeBase64(
                this.toByteArray()
            )
        ), charset
    )
}

internal fun String.withBaseUrl(): String {
    // A system property named evtetra.baseUrl replaces the default prefix. The receiver is
    // appended as-is, so with the default a path starting with a slash would give a double slash.
    return System.getProperty("evtetra.baseUrl", "https://api.vendor.example/v2.0/") + this
}

/**
 * The signature argument is the HMAC key, not the message. The result is the Base64 text of the
 * 32-byte digest.
 */
internal fun String.encryptHmacSha256(signature: String): String {
    val hmacUtils = HmacUtils(HmacAlgorithms.HMAC_SHA_256, signature.toByteArray(charset))

    val encodedEncryptedByte: ByteArray = Base64.encodeBase64(
        hmacUtils.hmac(
            this.toByteArray(
                charset
            )
        )
    )
    return String(encodedEncryptedByte, charset)
}
