/*
 * Holds an API error's message text and codes; the HTTP code defaults to 404.
 */
package com.cysaria.common.network

data class ErrorEntity(
    val isApiError: Boolean = false,
    val rawErrorMessage: String = "",
    val errorMessage: String = "",
    val errorCode: String = "",
    val errorHttpCode:Int = 404
){
    /**
     * Computed once on first read; for example, 503 gives true.
     */
    val isInternalServerError by lazy {
        errorHttpCode in (500..599)
    }
}
