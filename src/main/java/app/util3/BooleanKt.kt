package app.util3

/** Null counts as false. */
fun Boolean?.isTrue(): Boolean = this == true

object AdLoadChecker {
    fun isTrue(value: Boolean?): Boolean = value.isTrue()
}
