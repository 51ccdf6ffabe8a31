/*
 * Starts the driver experience certificate flow in two steps: it checks the repository for an
 * active journey of type DRIVER_EXPERIENCE_CERTIFICATE and, unless that journey is waiting on
 * payment, it then fetches the driver's customer info. Results never come back as return values.
 * They go out through the loading, error and success handlers the caller passes in, inside
 * coroutines launched in the caller's scope. Each network call is wrapped in a partial-loading
 * true/false pair. A pending-payment journey ends the flow early with a success state aimed at the
 * payment-pending result screen, and a failure at either step ends it with an error state.
 */
package com.cysaria.common.vldl

import android.content.Context
import com.cysaria.common.R
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.dao.vldl.journey.DriverServiceActiveJourneyResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.DriverLicenseCommonRepository
import com.cysaria.common.utils.vldl.checkUnlinkTrafficFile
import com.cysaria.common.vldl.DriverServiceUiStateHandler.ErrorResult
import com.cysaria.common.vldl.DriverServiceUiStateHandler.ErrorStateHandler
import com.cysaria.common.vldl.DriverServiceUiStateHandler.LoadingStateHandler
import com.cysaria.common.vldl.DriverServiceUiStateHandler.SuccessStateHandler
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DriverExperienceCertificateCommonHelper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: DriverLicenseCommonRepository
) {

    /**
     * This is the entry point. The second step is launched in the same scope, so cancelling that
     * scope stops both requests.
     */
    fun checkActiveJourneyAndGetDriverCustomerInfo(
        coroutineScope: CoroutineScope,
        licensingAuth: LicensingAuth?,
        loadingStateHandler: LoadingStateHandler,
        errorStateHandler: ErrorStateHandler,
        successStateHandler: SuccessStateHandler<DriverExperienceUiExtra>
    ) {
        loadingStateHandler.updateLoadingPartiallyState(true)
        coroutineScope.launch {
            val response =
                getDriverExperienceActiveJourney(licensingAuth)
            // Loading is cleared before the result is inspected, so it is off in the
            // pending-payment, continue and error branches alike.
            loadingStateHandler.updateLoadingPartiallyState(false)
            if (response is NetworkResult.Success) {
                val activeJourneyResponse = response.dataModel
                // A journey awaiting payment skips the customer-info request. The UI gets the
                // payment reference and the pending message instead of driver data.
                if (activeJourneyResponse.isPendingPaymentPhase) {
                    successStateHandler.updateSuccessState(
                        DriverExperienceUiExtra(
                            moveToPaymentPendingResultScreen = true,
                            rtaPaymentReference = activeJourneyResponse.rtaPaymentReference,
                            resultStatusMessage = context.getString(R.string.payment_pending_second_time_description)
                        )
                    )
                } else {
                    getDriverCustomerInfo(
                        coroutineScope,
                        licensingAuth,
                        loadingStateHandler,
                        errorStateHandler,
                        successStateHandler
                    )
                }
            } else {
                // Errors from the journey check carry no bottom sheet type, unlike guest errors
                // from the customer-info step.
                errorStateHandler.updateErrorState(ErrorResult(response.asErrorEntity()))
            }
        }
    }

    private suspend fun getDriverExperienceActiveJourney(licensingAuth: LicensingAuth?): NetworkResult<DriverServiceActiveJourneyResponse> =
        repository.getDriverExperienceActiveJourney(licensingAuth, DriverLicenseJourneyType.DRIVER_EXPERIENCE_CERTIFICATE)

    private fun getDriverCustomerInfo(
        coroutineScope: CoroutineScope,
        licensingAuth: LicensingAuth?,
        loadingStateHandler: LoadingStateHandler,
        errorStateHandler: ErrorStateHandler,
        stateHandler: SuccessStateHandler<DriverExperienceUiExtra>
    ) {
        // Loading is set again here because the first step cleared it before calling this method.
        loadingStateHandler.updateLoadingPartiallyState(true)
        coroutineScope.launch {
            val response =
                repository.getDriverExperienceCustomerInfo(licensingAuth)
            loadingStateHandler.updateLoadingPartiallyState(false)
            if (response is NetworkResult.Success) {
                // The same licensingAuth goes into the success extra, so it stays null when the
                // caller had none.
                stateHandler.updateSuccessState(
                    DriverExperienceUiExtra(
                        response.dataModel,
                        licensingAuth
                    )
                )
            } else {
                val errorEntity = response.asErrorEntity()
                // Guest users (no licensing auth) get a violation bottom sheet resolved from the error message
                val bottomSheetType = if (licensingAuth == null) {
                    // The error-message lookup runs on the IO dispatcher. When licensingAuth is
                    // present, the error is sent with a null bottom sheet type.
                    withContext(Dispatchers.IO) {
                        checkUnlinkTrafficFile(errorEntity.rawErrorMessage)
                    }
                } else null

                errorStateHandler.updateErrorState(
                    ErrorResult(errorEntity, bottomSheetType)
                )
            }
        }
    }

}
