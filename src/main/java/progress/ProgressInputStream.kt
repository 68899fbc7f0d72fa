package progress

import java.io.FilterInputStream
import java.io.InputStream

class ProgressInputStream(stream: InputStream, val onProgress: (bytesRead: Long) -> Unit) :
    FilterInputStream(stream) {

    var bytesRead: Long = 0
    /**
     * Stays -1 until mark is called; reset then restores bytesRead to the count saved at the mark.
     */
    var markPosition: Long = -1

    override fun mark(readlimit: Int) {
        super.mark(readlimit)
        markPosition = bytesRead
    }

    // This is called when reading the whole array by default
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // onProgress receives the running total, not this call's count, and also fires on the
        // end-of-stream call.
        return super.read(buffer, offset, length)
            .also {
                // In case `-1` returned, then nothing new has been read
                bytesRead += maxOf(it, 0)

                onProgress(bytesRead)
            }
    }

    override fun reset() {
        super.reset()

        bytesRead = markPosition
    }

    override fun skip(n: Long): Long {
        return super.skip(n)
    }
}
