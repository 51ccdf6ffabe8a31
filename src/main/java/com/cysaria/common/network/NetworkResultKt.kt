/*
 * Converts between NetworkResult values: it wraps data as Success, maps Success data while turning
 * every other case into an Error, and parses an Error's JSON message into an ErrorEntity.
 */
package com.cysaria.common.network

import org.json.JSONObject

/**
 * Only Success runs mapper. EmptySuccess, NoContent and Accepted become Error(404, ""), and an
 * Error keeps its code and message but drops its data.
 */
fun <T, R> NetworkResult<T>.mapResult(mapper: (T) -> (R)): NetworkResult<R> {
    return when (this) {
        is NetworkResult.Success -> {
            val value: R = mapper(this.dataModel)
            value.toSuccessResult()
        }
        else -> this.toGenericErrorResult()
    }
}

fun NetworkResult<*>?.isGeneralSuccess() =
    this is NetworkResult.Accepted || this is NetworkResult.NoContent || this is NetworkResult.EmptySuccess || this is NetworkResult.Success

fun <T> T.toSuccessResult(): NetworkResult.Success<T> {
    return NetworkResult.Success(this)
}

fun <T> NetworkResult<*>.toGenericErrorResult(): NetworkResult<T> {
    return when (this) {
        is NetworkResult.Error<*> -> NetworkResult.Error(this.codeValue, this.messageValue)
        else -> unKnownError()
    }
}

fun <T> unKnownError(message: String = ""): NetworkResult.Error<T> {
    return NetworkResult.Error(404, message)
}

fun String.asErrorEntity(): ErrorEntity {
    return unKnownError<Any>(this).asErrorEntity()
}

fun NetworkResult<*>.asErrorEntity(): ErrorEntity {
    return when (this) {
        is NetworkResult.Error<*> -> this.asErrorEntity()
        else -> TODO("$this is not an error")
    }
}

/**
 * A null or non-JSON message is caught and gives a default ErrorEntity. Otherwise errorDescription
 * and errorCode are read, and each is empty when its key is missing.
 */
fun NetworkResult.Error<*>.asErrorEntity(): ErrorEntity {
    return try {
        val jsonObject = JSONObject(message!!)
        ErrorEntity(
            true, message,
            errorMessage = jsonObject.optString("errorDescription") ?: "",
            errorCode = jsonObject.optString("errorCode") ?: "",
            errorHttpCode = this.codeValue
        )
    } catch (e: Exception) {
        ErrorEntity()
    }
}
