/*
 * Maps strings to Uri through androidx toUri and accepts every string.
 */
package mapper

import android.net.Uri
import androidx.core.net.toUri

class StringUriMapper : Mapper<String, Uri> {

    override fun handles(data: String): Boolean = isSupported(data)

    override fun map(data: String): Uri = toUri(data)

    private fun isSupported(data: String): Boolean {
        // This is Mapper's default, which returns true for any input.
        return super.handles(data)
    }

    private fun toUri(data: String): Uri = data.toUri()
}
