/*
 * Models a call's outcome as a sealed result: Success holds data, EmptySuccess, NoContent and
 * Accepted hold nothing, and Error holds a code, a message and optional data.
 */
package com.cysaria.common.network

sealed class NetworkResult<out T> constructor(
    val data: T? = null,
    val code: Int? = null,
    val message: String? = null
) {

    class Success<T>(val dataModel: T) : NetworkResult<T>(data = dataModel)
    class EmptySuccess<T>() : NetworkResult<T>()
    class NoContent<T> : NetworkResult<T>()
    class Accepted<T> : NetworkResult<T>()
    class Error<T>(val codeValue: Int, val messageValue: String, data: T? = null) :
        NetworkResult<T>(
            data = data,
            code = codeValue,
            message = messageValue
        )

}
