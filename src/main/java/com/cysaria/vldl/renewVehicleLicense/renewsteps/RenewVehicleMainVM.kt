/*
 * Tracks which step of a vehicle renewal flow is showing, how far along the user is, and whether
 * an error sheet is open. A single MutableStateFlow holds the state, and the view model exposes it
 * read-only as uiState. initCurrentServiceValue turns a step identifier into a progress number and
 * the string resource for the next step's title, while updateErrorState sets the error fields.
 * navController is lateinit, so it must be assigned before anything reads it.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.R
import com.cysaria.vldl.renewVehicleLicense.utils.RenewVehicleSteps
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class RenewVehicleMainVM @Inject constructor() :
    ViewModel() {

        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var navController: NavController

        private val _uiState = MutableStateFlow(RenewVehicleState())
        /**
         * Collectors can only read this view, so every change goes through the two methods below.
         */
        val uiState: StateFlow<RenewVehicleState> = _uiState


    /**
     * Compares step against the RenewVehicleSteps step values; because the when has no else, an
     * unmatched value leaves the state unchanged. Each branch uses copy, so isLoading and the
     * error fields carry over.
     */
    fun initCurrentServiceValue(step: Int) {
        Log.e("initCurrentServiceValue",step.toString())

        when (step) {
            RenewVehicleSteps.CONFIRM_PLATE.step -> {
                _uiState.update {
                    it.copy(
                        currentRenewServiceStep = RenewVehicleSteps.CONFIRM_PLATE.step,
                        currentStep = 1,
                        renewServiceNextStepString = R.string.delivery_method_text
                    )
                }
            }

            RenewVehicleSteps.DELIVERY_METHOD.step -> {
                _uiState.update {
                    it.copy(
                        currentRenewServiceStep = RenewVehicleSteps.DELIVERY_METHOD.step,
                        currentStep = 2,
                        renewServiceNextStepString = R.string.vr_delivery_details_step_title
                    )
                }
            }

            // The courier and center detail branches both set currentStep 3 and the same next
            // title, so either delivery route shows the same progress.
            RenewVehicleSteps.DELIVERY_ARAMEX_DETAILS.step -> {
                _uiState.update {
                    it.copy(
                        currentRenewServiceStep = RenewVehicleSteps.DELIVERY_ARAMEX_DETAILS.step,
                        currentStep = 3,
                        renewServiceNextStepString = R.string.vr_review_signature_step_title
                    )
                }
            }

            RenewVehicleSteps.DELIVERY_CENTER_DETAILS.step -> {
                _uiState.update {
                    it.copy(
                        currentRenewServiceStep = RenewVehicleSteps.DELIVERY_CENTER_DETAILS.step,
                        currentStep = 3,
                        renewServiceNextStepString = R.string.vr_review_signature_step_title
                    )
                }
            }

            RenewVehicleSteps.REVIEW_SUMMARY.step -> {
                _uiState.update {
                    it.copy(
                        currentRenewServiceStep = RenewVehicleSteps.REVIEW_SUMMARY.step,
                        currentStep = 4,
                        renewServiceNextStepString = R.string.payment_summary_text
                    )
                }
            }

            // The final step sets no renewServiceNextStepString, so it keeps the previous value.
            RenewVehicleSteps.PAYMENT_SUMMARY.step -> {
                _uiState.update {
                    it.copy(
                        currentRenewServiceStep = RenewVehicleSteps.PAYMENT_SUMMARY.step,
                        currentStep = 5
                    )
                }
            }

        }
    }

    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        // Writes both fields in one atomic update, so collectors never see the flag and the entity
        // out of step.
        _uiState.update {
            it.copy(
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity
            )
        }
    }
}
