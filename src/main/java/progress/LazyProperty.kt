/*
 * Runs its initializer on the first read and caches a non-null result. A null result throws, and
 * setting the value to null makes the next read run the initializer again.
 */
package progress

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LazyProperty(private val initializer: () -> Any?) : ReadWriteProperty<Any?, Any?> {

    private var value: Any? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>) = value
        ?: initializer()
            ?.also { value = it }
            ?: error("Initializer block of property ${property.name} return null")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        this.value = value
    }
}
