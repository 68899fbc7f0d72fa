package app.task

import h6.q_2
import h6.t_2
import java.util.concurrent.Callable

/**
 * Wraps the request for an executor; nothing runs until call().
 */
fun q_2.toTask(): Callable<t_2> = RequestTask(this)
