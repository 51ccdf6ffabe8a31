/*
 * Holds the state of the plate-transfer payment summary screen and turns the screen's string click
 * keys into state changes or navigation. Every change goes through updateUiState, which copies the
 * current PaymentScreenStates, so fields a change does not name keep their values. setController
 * has to be called first: it stores the NavController that the continue action needs, and it fills
 * the state from the payment summary shared through TransferServiceManager. A reserved payment
 * shows as step 3 of 3 and also sets isReservedPayment in the state.
 */
package com.cysaria.vldl.plates.transferPlateNumber.payment.summary

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

import com.cysaria.vldl.navigation.plates.transfer.PlateTransferPaymentOptionsRoute
import com.cysaria.vldl.plates.utils.TransferServiceManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class PaymentScreenViewModel @Inject constructor() :
    ViewModel() {
    /**
     * Only setController assigns this, so an "OnContinueClicked" before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    private val _uiState = MutableStateFlow(PaymentScreenStates())
    val uiState: StateFlow<PaymentScreenStates> = _uiState

    /**
     * Reads the current value, applies the update and writes the result back as the new value,
     * which collectors of uiState then receive.
     */
    private fun updateUiState(update: (PaymentScreenStates) -> PaymentScreenStates) {
        _uiState.value = update(_uiState.value)
    }

    fun setController(controller: NavController) {
        this.navController = controller
        // The shared summary is read here and nowhere else, so the state reflects the singleton as
        // it is when the controller is attached.
        updateStateFromSingleton()
    }


    private fun updateStateFromSingleton() {
        val purchasePaymentSummary = TransferServiceManager.paymentSummary

        // With a null summary no branch matches, and the state keeps its default values.
        when {
            purchasePaymentSummary != null -> {
                updateUiState {
                    it.copy(
                        paymentSummaryArgument = purchasePaymentSummary,
                    )
                }
                // Only an explicit true counts; a null isReservedPayment is treated like false and
                // keeps the default steps and the owned-plate terms.
                if (purchasePaymentSummary.isReservedPayment == true){
                    // Example: a reserved summary yields currentStep = 3 and numberOfSteps = 3,
                    // replacing whatever defaults PaymentScreenStates has.
                    updateUiState {
                        it.copy(
                            currentStep = 3,
                            numberOfSteps = 3,
                            isReservedPayment = true,
                        )
                    }
                }
            }
        }
    }


    /**
     * Keys must match exactly, and any other string leaves the state unchanged.
     */
    fun onClickAction(key: String) {
        when (key) {
            "OnContinueClicked" -> {
                PlateTransferPaymentOptionsRoute.navigateTo(navController)
            }

            "OnDismissTermsAndConditions" -> {
                updateUiState {
                    it.copy(
                        showTermsAndConditionsBottomSheet = false,
                    )
                }
            }

            "OnClickTermsAndConditionsText" -> {
                updateUiState {
                    it.copy(
                        showTermsAndConditionsBottomSheet = true,
                    )
                }
            }

            "OnAcceptTermsAndConditions" -> {
                // Checks the box and closes the sheet in a single copy, so collectors never see
                // one change without the other.
                updateUiState {
                    it.copy(
                        isTermsAndConditionsChecked = true,
                        showTermsAndConditionsBottomSheet = false,
                    )
                }
            }

            "OnCheckTermsAndConditions" -> {
                // Flips the current value: true becomes false and false becomes true, whether or
                // not the sheet is open.
                updateUiState {
                    it.copy(
                        isTermsAndConditionsChecked = !it.isTermsAndConditionsChecked,
                    )
                }
            }
        }

    }

    /**
     * Clears the error flag and its entity together.
     */
    fun resetErrorState() {
        updateUiState {
            it.copy(
                isShowErrorBottomSheet = false,
                errorEntity = null,
            )
        }
    }

}
