/*
 * Callback interfaces through which shared driver-service helpers push loading, error and typed
 * success updates to a screen.
 */
package com.cysaria.common.vldl

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.network.ErrorEntity

interface DriverServiceUiStateHandler {

    interface SuccessStateHandler<T> {
        fun updateSuccessState(data: T)
    }

    fun interface LoadingStateHandler {
        fun updateLoadingPartiallyState(show: Boolean)
    }

    fun interface ErrorStateHandler {
        fun updateErrorState(errorResult: ErrorResult)
    }

    /**
     * Failure payload; violationBottomSheetType is optional and stays null unless a caller sets
     * it.
     */
    data class ErrorResult(
        val errorEntity: ErrorEntity,
        val violationBottomSheetType: BottomSheetType? = null
    )
}
