package app.util4

/**
 * Base URLs of the chat and account services, from the system properties a run or test sets.
 */
object ApiUrls {
    fun getLisaChatBaseUrl(): String = System.getProperty("lisaChat.baseUrl")

    fun getLisaPassBaseUrl(): String = System.getProperty("lisaPass.baseUrl")
}
