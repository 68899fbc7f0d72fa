package app.task

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.HttpException
import g6.a_2
import h6.d_2
import h6.q_2
import h6.r_2
import h6.t_2
import java.util.concurrent.Callable

/**
 * Runs one request through three stages in order (intercept, execute, process); any failure
 * surfaces from call() as the thrown exception.
 */
class RequestTask(val request: q_2) : Callable<t_2> {
    /**
     * Lazy chain: onFailure needs client, which needs request, so nothing is resolved until first
     * use.
     */
    private val onFailure: (q_2) -> Unit by lazy { client.f() }

    private val client: r_2 by lazy { request.d() }

    private val responseParser: d_2 by lazy { client.b() }

    override fun call(): t_2 {
        val response = runCatching {
            interceptRequest(request)
        }.mapCatching {
            executeRequest(it)
        }.mapCatching {
            // Errors from processing are logged and rethrown as FuelError carrying the response
            // from execution.
            runCatching {
                processResponse(it)
            }.onFailure { exception ->
                a_2.c.c { "[RequestTask] execution error\n\r\t$exception" }

                throw FuelError.c.a(exception, it.second)
            }.getOrThrow()
        }.onFailure { exception ->
            a_2.c.c { "[RequestTask] on failure (interrupted=${(exception as? FuelError)?.b() ?: exception})" }
            // The failure callback runs only for a FuelError whose b() is true; any other
            // exception is rethrown without it.
            if (exception is FuelError && exception.b()) {
                a_2.c.c { "[RequestTask] execution error\n\r\t$exception" }

                onFailure(request)
            }
        }

        return response.getOrThrow()
    }

    private fun executeRequest(request: q_2): Pair<q_2, t_2> =
        runCatching {
            (request to responseParser.a(request))
        }.onFailure {
            // A failed execution has no real response, so one is built from request.g() to attach
            // to the error.
            throw FuelError.c.a(it, t_2(request.g()))
        }.getOrThrow()

    private fun interceptRequest(request: q_2): q_2 = client.i().invoke(request)

    private fun processResponse(result: Pair<q_2, t_2>): t_2 {
        val (request, response) = result

        return runCatching {
            val executedResponse = client.k().invoke(request, response)

            // A false result rejects the response as an HttpException built from its f() and e().
            client.l().invoke(executedResponse)
                .takeUnless { it }
                ?.let { throw FuelError.c.a(HttpException(executedResponse.f(), executedResponse.e()), executedResponse) }

            executedResponse
        }.onFailure {
            // Every failure in this block, including the rejection above, is rethrown as FuelError
            // with the unprocessed response.
            throw FuelError.c.a(it, response)
        }.getOrThrow()
    }
}
