/*
 * Lets any Request run as a Callable through RequestTask.
 */
package app.task

import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import java.util.concurrent.Callable

fun Request.toTask(): Callable<Response> = RequestTask(this)
