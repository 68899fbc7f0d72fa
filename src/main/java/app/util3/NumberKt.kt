package app.util3

fun Int?.orZero() = this ?: 0
