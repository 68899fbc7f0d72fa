package app.task

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.HttpException
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.Client
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.RequestExecutionOptions
import com.github.kittinunf.fuel.core.Response
import java.util.concurrent.Callable

/**
 * Runs one request through three stages in order (intercept, execute, process); any failure
 * surfaces from call() as the thrown exception.
 */
class RequestTask(val request: Request) : Callable<Response> {
    /**
     * Lazy chain: onFailure needs client, which needs request, so nothing is resolved until first
     * use.
     */
    private val onFailure: (Request) -> Unit by lazy { client.interruptCallback }

    private val client: RequestExecutionOptions by lazy { request.executionOptions }

    private val responseParser: Client by lazy { client.client }

    override fun call(): Response {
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
                Fuel.trace { "[RequestTask] execution error\n\r\t$exception" }

                throw FuelError.wrap(exception, it.second)
            }.getOrThrow()
        }.onFailure { exception ->
            Fuel.trace { "[RequestTask] on failure (interrupted=${(exception as? FuelError)?.causedByInterruption ?: exception})" }
            // The failure callback runs only for a FuelError caused by an interruption; any other
            // exception is rethrown without it.
            if (exception is FuelError && exception.causedByInterruption) {
                Fuel.trace { "[RequestTask] execution error\n\r\t$exception" }

                onFailure(request)
            }
        }

        return response.getOrThrow()
    }

    private fun executeRequest(request: Request): Pair<Request, Response> =
        runCatching {
            (request to responseParser.executeRequest(request))
        }.onFailure {
            // A failed execution has no real response, so one is built from request.url to attach
            // to the error.
            throw FuelError.wrap(it, Response(request.url))
        }.getOrThrow()

    private fun interceptRequest(request: Request): Request = client.requestTransformer.invoke(request)

    private fun processResponse(result: Pair<Request, Response>): Response {
        val (request, response) = result

        return runCatching {
            val executedResponse = client.responseTransformer.invoke(request, response)

            // A false result rejects the response as an HttpException built from its status code and message.
            client.responseValidator.invoke(executedResponse)
                .takeUnless { it }
                ?.let { throw FuelError.wrap(HttpException(executedResponse.statusCode, executedResponse.responseMessage), executedResponse) }

            executedResponse
        }.onFailure {
            // Every failure in this block, including the rejection above, is rethrown as FuelError
            // with the unprocessed response.
            throw FuelError.wrap(it, response)
        }.getOrThrow()
    }
}
