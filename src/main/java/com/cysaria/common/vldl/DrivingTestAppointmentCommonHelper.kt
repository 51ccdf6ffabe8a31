/*
 * Runs the driving test eligibility check on a caller-supplied coroutine scope and reports through
 * the handler callbacks in a fixed order: loading on, repository call, loading off, then success
 * or error.
 */
package com.cysaria.common.vldl

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.VLDLCommonRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DrivingTestAppointmentCommonHelper @Inject constructor(
    private val repository: VLDLCommonRepository
) {
    fun checkDrivingTestEligibility(
        coroutineScope: CoroutineScope,
        licensingAuth: LicensingAuth?,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler,
        successStateHandler: DriverServiceUiStateHandler.SuccessStateHandler<DrivingTestAppointmentUiExtra>
    ) {
        // This is set before the launch, so the loading indicator shows even before the coroutine
        // starts.
        loadingStateHandler.updateLoadingPartiallyState(true)
        coroutineScope.launch {
            val result = repository.checkDrivingTestEligibility(licensingAuth)
            // Loading is cleared before the result is dispatched, for both outcomes.
            loadingStateHandler.updateLoadingPartiallyState(false)
            if (result is NetworkResult.Success) {
                // The caller's licensingAuth is echoed back as guestLicensingAuth next to the
                // response data.
                successStateHandler.updateSuccessState(
                    DrivingTestAppointmentUiExtra(
                        data = result.dataModel,
                        guestLicensingAuth = licensingAuth
                    )
                )
            } else {
                // Any non-Success result is converted to an ErrorEntity, and no violation sheet
                // type is set.
                errorStateHandler.updateErrorState(
                    DriverServiceUiStateHandler.ErrorResult(errorEntity = result.asErrorEntity())
                )
            }
        }
    }
}
