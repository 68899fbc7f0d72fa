package logging

import android.util.Log

/** Writes the app's log lines to logcat under one tag. */
open class LogTree {
    open fun log(priority: Int, message: String) {
        Log.println(priority, "AppLogger", message)
    }
}

/** Logs nothing until init plants a tree. */
object AppLogger {
    private var tree: LogTree? = null

    fun init(tree: LogTree) {
        this.tree = tree
    }

    fun log(message: String) {
        tree?.log(Log.DEBUG, message)
    }

    fun e(message: String) {
        tree?.log(Log.ERROR, message)
    }

    fun logError(message: String) = e(message)
}

fun logError(message: String) = AppLogger.logError(message)

fun String.log() = AppLogger.log(this)
