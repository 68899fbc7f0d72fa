/*
 * Builds a LazyProperty delegate, typed for non-null owners, around the initializer.
 */
package progress

import kotlin.properties.ReadWriteProperty

fun lazyProperty(initializer: () -> Any?): ReadWriteProperty<Any, Any?> {
    return LazyProperty(initializer)
}
