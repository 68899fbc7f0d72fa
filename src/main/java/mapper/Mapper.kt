/*
 * Converts T to R; handles accepts every input unless an implementation narrows it.
 */
package mapper

interface Mapper<T : Any, R : Any> {

    fun handles(data: T): Boolean = true

    fun map(data: T): R
}
