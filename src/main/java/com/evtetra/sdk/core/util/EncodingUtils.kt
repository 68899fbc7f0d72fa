/*
 * Decodes hex text to bytes with Commons Codec; null becomes an empty array.
 */
package com.evtetra.sdk.core.util

import org.apache.commons.codec.binary.Hex

object EncodingUtils {
    fun hex2bin(hex: String?): ByteArray = Hex.decodeHex(hex.orEmpty())
}
