package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.NetworkResponse
import com.jalrivio.chatbot.data.remote.model.error.lisaChat.ApiException
import db.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    /** Runs [passedTask] and, when it succeeds, [completeTask]; the response data is not read. */
    protected fun launchRawRequest(passedTask: suspend () -> NetworkResponse, completeTask: () -> Unit) {
        viewModelScope.launch {
            if (passedTask() is NetworkResponse.Success) completeTask()
        }
    }

    /** Collects [task] and hands the data of each successful item to [onResult]. */
    protected fun <T> launchRequest(task: () -> Flow<Resource<T>>, onResult: (T) -> Unit) {
        viewModelScope.launch {
            task().collect { if (it.status.isSuccess) it.data?.let(onResult) }
        }
    }

    /** Runs [request]; its data goes to [onSuccess] (in the request's scope), its error to [onError]. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T> execute(
        request: suspend () -> NetworkResponse,
        onSuccess: suspend CoroutineScope.(T) -> Unit,
        onError: (ApiException) -> Unit,
    ) {
        viewModelScope.launch {
            when (val response = request()) {
                is NetworkResponse.Success -> onSuccess(response.data as T)
                is NetworkResponse.Error -> onError(response.error)
            }
        }
    }
}
