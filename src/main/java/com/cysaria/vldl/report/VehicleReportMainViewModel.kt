/*
 * Holds a multi-step vehicle report flow as a StateFlow of VehicleReportMainUiState, changed only
 * by copying it inside update. updateInitialVehicleDetailsStepScreen builds the step list from
 * VehicleReportServiceStep and selects the first screen. The next and previous calls then move
 * within that list. A collector started in init mirrors the data store's login flag, and the
 * chosen payment method extra is kept outside the UI state.
 */
package com.cysaria.vldl.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.utils.nextItemOf
import com.cysaria.common.utils.previousItemOf
import com.cysaria.common.utils.language.Languages
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportSelectPaymentMethodScreenExtra
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VehicleReportMainViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore
) : ViewModel() {

    var selectPaymentMethodScreenExtra: VehicleReportSelectPaymentMethodScreenExtra? = null
        private set

    private val _uiState = MutableStateFlow(VehicleReportMainUiState())
    val uiState: StateFlow<VehicleReportMainUiState> = _uiState
    /**
     * Starts false and then takes each value emitted by rtaDataStore.isUserLoggedin.
     */
    private val isUserLogin = AtomicBoolean()

    init {
        getCurrentUserStatus()
    }

    private fun getCurrentUserStatus() {
        viewModelScope.launch {
            // The collect keeps running until viewModelScope is cancelled when the ViewModel is
            // cleared.
            rtaDataStore.isUserLoggedin.collect {
                isUserLogin.set(it)
            }
        }
    }

    suspend fun updateInitialVehicleDetailsStepScreen(
        chassisNumber: String?
    ) = coroutineScope {
        // For example, a null or empty chassis number keeps all three steps, while a value such as
        // "X" leaves only VEHICLE_REPORT_DETAILS and PAYMENT_DETAILS.
        _uiState.update { uiState ->
            uiState.copy(
                chassisNumber = chassisNumber,
                // With a known chassis number the vehicle selection step is skipped
                steps = VehicleReportServiceStep.values().toList().let { initSteps ->
                    if (chassisNumber.isNullOrEmpty()) initSteps
                    else initSteps.toMutableList().also { it.removeFirst() }.toList()
                }
            )
        }
        initializeFirstStepScreen()
    }

    private fun setCurrentStep(step: VehicleReportServiceStep?) {
        // The number is the 1-based position in the current list, not the enum's step field. With
        // the trimmed list, PAYMENT_DETAILS gets 2, a step missing from the list gets 0, and null
        // steps give null.
        _uiState.update { uiState ->
            uiState.copy(
                currentStepEnum = step,
                currentStepNumber = uiState.steps?.let { steps ->
                    steps.indexOf(step) + 1
                }, nextStepTitleResId = step?.nextStepTitleResId
            )
        }
    }

    /**
     * Moves to the item after the current step when the helper returns one, and otherwise falls
     * back to the first step. An empty or null list sets the current step to null.
     */
    private fun initializeFirstStepScreen() {
        uiState.value.let { uiState ->
            (uiState.currentStepEnum?.let {
                uiState.steps?.nextItemOf(it)
            } ?: uiState.steps?.firstOrNull()).also {
                setCurrentStep(it)
            }
        }
    }

    /**
     * Returns true only when a neighbouring step was found and made current; false leaves the
     * state unchanged.
     */
    fun goToPreviousStepScreenIfThereOrReturn(): Boolean = uiState.value.let { uiState ->
        uiState.steps.previousItemOf(
            uiState.currentStepEnum
        )?.also { setCurrentStep(it) } != null
    }

    fun goToNextStepScreenIfThereOrReturn(): Boolean = uiState.value.let { uiState ->
        uiState.steps.nextItemOf(
            uiState.currentStepEnum
        )?.also { setCurrentStep(it) } != null
    }

    fun updateReportLanguageValue(language: Languages?) {
        _uiState.update { it.copy(selectedReportLanguage = language) }
    }

    /**
     * Changes only the chassis number; the step list built earlier stays as it was.
     */
    fun setChassisNumber(chassisNumber: String) {
        _uiState.update { uiState ->
            uiState.copy(
                chassisNumber = chassisNumber
            )
        }
    }

    fun setVehicleReportSelectPaymentMethodScreenExtra(
        selectPaymentMethodScreenExtra: VehicleReportSelectPaymentMethodScreenExtra
    ) {
        this.selectPaymentMethodScreenExtra = selectPaymentMethodScreenExtra
    }
}
