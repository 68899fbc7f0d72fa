/*
 * Turns a network response into its raw body bytes, passing on any IOException.
 */
package response

import network.Response
import network.ResponseReader
import java.io.IOException

class ResponseBytesReader : ResponseReader {

    @Throws(IOException::class)
    override fun convert(response: Response): ByteArray {
        return response.bytes()
    }
}
