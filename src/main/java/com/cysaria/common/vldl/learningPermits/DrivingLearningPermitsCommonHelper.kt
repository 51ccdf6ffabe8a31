/*
 * Loads a driving learning permit summary in two network steps and reports the outcome through
 * caller-supplied UI state handlers. The public entry point first fetches the active application
 * journey. If that journey is in the pending payment phase, it signals a move to the
 * payment-pending screen. Otherwise it requests the file summary using the journey's application
 * reference. Each step launches a coroutine on the caller's scope and turns partial loading on
 * before its request and off once the response arrives.
 */
package com.cysaria.common.vldl.learningPermits

import android.content.Context
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.journey.DrivingLearningPermitJourneyResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.DriverLicenseCommonRepository
import com.cysaria.common.utils.vldl.checkUnlinkTrafficFile
import com.cysaria.common.vldl.DriverServiceUiStateHandler
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DrivingLearningPermitsCommonHelper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: DriverLicenseCommonRepository
) {
    /**
     * Runs on the given scope, so cancelling that scope drops both the journey request and any
     * summary request started from it.
     */
    fun checkActiveJourneyAndGetDrivingLearningPermitsSummaryInfo(
        coroutineScope: CoroutineScope,
        licensingAuth: LicensingAuth?,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler,
        successStateHandler: DriverServiceUiStateHandler.SuccessStateHandler<DrivingLearningPermitUiExtra>
    ) {
        // Loading is switched on before launching, so the UI shows it even before the coroutine
        // starts.
        loadingStateHandler.updateLoadingPartiallyState(true)
        coroutineScope.launch {
            when (val activeJourneyResponse = getDrivingLearningPermitsActiveJourney(licensingAuth)) {
                is NetworkResult.Success -> {
                    loadingStateHandler.updateLoadingPartiallyState(false)
                    // A pending-payment journey ends here, and no summary request is made for it.
                    if(activeJourneyResponse.dataModel.isPendingPaymentPhase){
                        successStateHandler.updateSuccessState(
                            DrivingLearningPermitUiExtra(
                                moveToPaymentPendingResultScreen = true,
                                rtaPaymentReference = activeJourneyResponse.dataModel.applicationRefNo,
                                resultStatusMessage = context.getString(R.string.payment_pending_second_time_description),
                            )
                        )
                    }else{
                        // Starts a second coroutine, which sets partial loading back on, so the
                        // state goes true, then false, then true, then false across the two
                        // requests.
                        getDriverLearningPermitsSummary(
                            activeJourneyResponse.dataModel.applicationRefNo.orEmpty(),
                            coroutineScope,
                            licensingAuth,
                            loadingStateHandler,
                            errorStateHandler,
                            successStateHandler,
                        )
                    }

                }

                else -> {
                    loadingStateHandler.updateLoadingPartiallyState(false)
                    // A failure with the not-eligible code goes to the success handler as an
                    // empty-permits screen flag, not as an error; every other failure, including a
                    // null code, reaches the error handler.
                    if (isDrivingLearningPermitsEmpty(activeJourneyResponse.asErrorEntity().errorCode)) {
                        successStateHandler.updateSuccessState(
                            DrivingLearningPermitUiExtra(
                                moveToDrivingLearningPermitsEmptyErrorScreen = true,
                            )
                        )
                    } else {
                        errorStateHandler.updateErrorState(
                            DriverServiceUiStateHandler.ErrorResult(
                                activeJourneyResponse.asErrorEntity(),
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Exact, case-sensitive match, so a null or differently cased code returns false.
     */
    private fun isDrivingLearningPermitsEmpty(errorCode: String?) =
        errorCode == "PERMIT_RENEW_NOT_ELIGIBLE"

    private suspend fun getDrivingLearningPermitsActiveJourney(
        licensingAuth: LicensingAuth?
    ): NetworkResult<DrivingLearningPermitJourneyResponse> {
        // Passes the licensing auth through unchanged, null included.
        return repository.getDrivingLearningPermitsActiveApplication(licensingAuth)
    }

    private fun getDriverLearningPermitsSummary(
        applicationRefNo: String,
        coroutineScope: CoroutineScope,
        licensingAuth: LicensingAuth?,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler,
        successStateHandler: DriverServiceUiStateHandler.SuccessStateHandler<DrivingLearningPermitUiExtra>
    ) {
        loadingStateHandler.updateLoadingPartiallyState(true)
        coroutineScope.launch {
            val summaryResponse = repository.getDriverLearningPermitsFileSummary(applicationRefNo, licensingAuth)
            // Loading is cleared before the branch, so both success and failure leave it off.
            loadingStateHandler.updateLoadingPartiallyState(false)
            if (summaryResponse is NetworkResult.Success) {
                // The licensing auth is passed back with the data, so the screen can tell guest
                // requests from signed-in ones.
                successStateHandler.updateSuccessState(
                    DrivingLearningPermitUiExtra(
                        data = summaryResponse.dataModel,
                        guestLicensingAuth = licensingAuth,
                    )
                )
            } else {
                val errorEntity = summaryResponse.asErrorEntity()
                // The unlink bottom sheet only applies when no licensing auth was given
                val needToShowBottomSheet = licensingAuth == null
                // Stays null whenever licensing auth was supplied, so the error result then
                // carries no bottom sheet.
                var trafficFileUnlinkBottomSheetData: BottomSheetType? = null
                if (needToShowBottomSheet) {
                    // The raw error message is examined on the IO dispatcher, and the coroutine
                    // resumes afterwards to publish the result.
                    trafficFileUnlinkBottomSheetData = withContext(Dispatchers.IO){
                        checkUnlinkTrafficFile(errorEntity.rawErrorMessage)
                    }
                }

                // The error state always carries the error entity, together with any bottom sheet
                // resolved above.
                errorStateHandler.updateErrorState(
                    DriverServiceUiStateHandler.ErrorResult(
                        errorEntity,
                        trafficFileUnlinkBottomSheetData
                    )
                )
            }
        }
    }

}
