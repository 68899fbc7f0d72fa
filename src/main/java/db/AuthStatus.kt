/*
 * Three states of a request; each boolean property is true for exactly one of them.
 */
package db

enum class AuthStatus {
    LOADING, SUCCESS, ERROR;

    val isLoading get() = this == LOADING
    val isSuccess get() = this == SUCCESS
    val isError get() = this == ERROR
}
