/*
 * Reports the web view's loading state through the inherited loadingEvent using postValue.
 */
package validation.viewmodel

class WebViewViewModel : BaseViewModel() {
    fun setLoading(loading: Boolean) = loadingEvent.postValue(loading)
}
