/*
 * Wraps a call's outcome as either success data or an error carrying optional partial data.
 */
package com.cysaria.services.dao.salik.activateTag

import com.cysaria.common.network.ErrorEntity

sealed class CombinedApiResult<out T> {
    data class Success<T>(val data: T) : CombinedApiResult<T>()
    data class Error<T>(val errorEntity: ErrorEntity, val partialData: T?) : CombinedApiResult<Nothing>()
}
