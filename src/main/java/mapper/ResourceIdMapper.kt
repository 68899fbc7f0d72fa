/*
 * Maps Android resource IDs to android.resource URIs under this app's package, accepting only IDs
 * whose entry name the context's resources can resolve.
 */
package mapper

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri

class ResourceIdMapper(private val context: Context) : Mapper<Int, Uri> {

    override fun handles(data: Int): Boolean = data.isValidResource()

    override fun map(data: Int): Uri = data.toUri()

    private fun Int.isValidResource(): Boolean {
        try {
            // Unknown IDs throw NotFoundException, which is swallowed so handles returns false.
            return context.resources.getResourceEntryName(this) != null
        } catch (ignore: Resources.NotFoundException) {
        }

        return false
    }

    private fun Int.toUri(): Uri = "android.resource://${context.packageName}/$this".toUri()
}
