/*
 * Fetches reprint details for a vehicle's chassis number and reports the outcome through handlers
 * supplied by the caller. The partial loading flag is raised before the coroutine launches and
 * cleared on each result. A success hands back a copy of the caller's ReplaceVehicleExtra holding
 * the returned data model and its card-printed flag. Any other result is wrapped as an
 * ErrorResult.
 */
package com.cysaria.common.vldl

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.vldl.DriverServiceUiStateHandler.ErrorResult
import com.cysaria.common.vldl.DriverServiceUiStateHandler.ErrorStateHandler
import com.cysaria.common.vldl.DriverServiceUiStateHandler.LoadingStateHandler
import com.cysaria.common.vldl.DriverServiceUiStateHandler.SuccessStateHandler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReplaceVehicleLicenseCommonHelper @Inject constructor(
    private val repository: VLDLCommonRepository
) {

    fun getVehicleReprintDetails(
        chassisNumber: String,
        coroutineScope: CoroutineScope,
        licensingAuth: LicensingAuth?,
        loadingStateHandler: LoadingStateHandler,
        successStateHandler: SuccessStateHandler<ReplaceVehicleExtra>,
        errorStateHandler: ErrorStateHandler,
        replaceVehicleExtra: ReplaceVehicleExtra
    ) {
        loadingStateHandler.updateLoadingPartiallyState(true)
        coroutineScope.launch {

            // collect handles every emission of the repository flow. A flow that emits more than
            // once clears loading and calls a handler each time.
            repository.getVehicleReprintDetails(licensingAuth, chassisNumber).collect { networkResult ->

                loadingStateHandler.updateLoadingPartiallyState(false)

                if (networkResult is NetworkResult.Success) {
                    // copy leaves the passed extra unchanged and keeps all its other fields.
                    successStateHandler.updateSuccessState(replaceVehicleExtra.copy(dataModel = networkResult.dataModel, cardPrinted = networkResult.dataModel.cardPrinted))
                } else {
                    errorStateHandler.updateErrorState(
                        ErrorResult(networkResult.asErrorEntity())
                    )
                }
            }
        }
    }
}
