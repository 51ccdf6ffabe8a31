/*
 * Holds a loading flag, a success payload or an error; Error and Loading fit any ResultState type.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement

import com.cysaria.common.network.ErrorEntity

sealed class ResultState<out T> {
    data class Success<out T>(val data: T) : ResultState<T>()
    data class Error(val error: ErrorEntity) : ResultState<Nothing>()
    data class Loading(val isLoading: Boolean) : ResultState<Nothing>()
}
