/*
 * Keeps the possession steps screen state in a StateFlow and turns an incoming PossessionSteps
 * step code into the progress index shown to the user. Every change replaces the state with update
 * and copy. Call setController before anything reads navController.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.vehicleregistration.PossessionSteps
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class PossessionStepsVM @Inject constructor() : ViewModel() {

    /**
     * This is lateinit, so reading it before setController throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController : NavController
    fun setController (controller: NavController){
        navController = controller
    }
    //region ui states
    private val _uiState: MutableStateFlow<PossessionStepsState> = MutableStateFlow(PossessionStepsState())
    val uiState: StateFlow<PossessionStepsState> = _uiState

    fun initCurrentServiceValue(
        step: Int
    ) {
        Log.d("initCurrentServiceValue", step.toString())
        // Only the REVIEW_SIGNATURE and PAYMENT_SUMMARY codes change the state; any other value is
        // just logged. For example, the PAYMENT_SUMMARY code sets currentStep to 2 and keeps the
        // earlier next-step string.
        when (step) {
            PossessionSteps.REVIEW_SIGNATURE.step -> {
                _uiState.update {
                    it.copy(
                        currentRegistrationServiceStep = PossessionSteps.REVIEW_SIGNATURE.step,
                        currentStep = 1,
                        registrationServiceNextStepString = R.string.payment_summary_text
                    )
                }
            }
            PossessionSteps.PAYMENT_SUMMARY.step -> {
                _uiState.update { it.copy(currentRegistrationServiceStep = PossessionSteps.PAYMENT_SUMMARY.step, currentStep = 2) }
            }
        }
    }


    /**
     * Both error fields are set in one update, so a collector sees the flag and the entity change
     * together.
     */
    fun updateErrorState(
        errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean
    ) {
        _uiState.update {
            it.copy(
                isShowErrorBottomSheet = isShowErrorBottomSheet, errorEntity = errorEntity
            )
        }
    }
    //endregion
}
