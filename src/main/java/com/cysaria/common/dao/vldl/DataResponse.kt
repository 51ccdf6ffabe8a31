/*
 * Sealed result: either a typed object, a plain string, or no value.
 */
package com.cysaria.common.dao.vldl

sealed class DataResponse {
    data class ObjectResponse<T>(val value: T) : DataResponse()
    data class StringResponse(val value: String) : DataResponse()
    object NullResponse: DataResponse()
}
