/*
 * Counts bytes passed through array writes. After the underlying stream accepts each write, it
 * reports the running total.
 */
package progress

import java.io.FilterOutputStream
import java.io.OutputStream

class ProgressOutputStream(stream: OutputStream, val onProgress: (bytesWritten: Long) -> Unit) :
    FilterOutputStream(stream) {
    var bytesWritten: Long = 0

    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        out.write(buffer, offset, length)

        bytesWritten += length

        onProgress(bytesWritten)
    }
}
