/*
 * Vehicle-service counterpart of the driver callbacks; here errors arrive as a bare ErrorEntity,
 * and none of these are fun interfaces.
 */
package com.cysaria.common.vldl

import com.cysaria.common.network.ErrorEntity

interface VehicleServiceUiStateHandler {

    interface SuccessStateHandler<T> {
        fun updateSuccessState(data: T)
    }

    interface LoadingStateHandler {
        fun updateLoadingPartiallyState(show: Boolean)
    }

    interface ErrorStateHandler {
        fun updateErrorState(errorResult: ErrorEntity)
    }
}
