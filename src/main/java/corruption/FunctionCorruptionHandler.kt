/*
 * Wraps a lambda as an a_2 implementation whose a call returns the lambda's result for the given
 * CorruptionException.
 */
package corruption

import androidx.datastore.core.CorruptionException
import r0.a_2

class FunctionCorruptionHandler<T>(
    private val produceNewData: (CorruptionException) -> T
) : a_2<T> {
    override suspend fun a(ex: CorruptionException): T {
        return produceNewData(ex)
    }
}
