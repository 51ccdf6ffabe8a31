package com.cysaria.common.network

/** Represents error response data received from server */
data class BaseErrorResponse(
    var errorCode: String? = "",
    var errorDescription: String? = ""
)
