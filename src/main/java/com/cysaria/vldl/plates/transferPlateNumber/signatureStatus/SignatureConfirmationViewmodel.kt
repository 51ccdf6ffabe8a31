/*
 * Loads the active plate transfer journey for an application reference and publishes it to the UI
 * as one state flow of SignatureConfirmationStates. The caller must call setController first,
 * because it stores the NavController and also starts the load. Every change to the state goes
 * through updateState, which replaces the whole state with a copy made by a reducer. A failed
 * result is sent to handleErrorResponse, which shows the error sheet until resetErrorState clears
 * it.
 */
package com.cysaria.vldl.plates.transferPlateNumber.signatureStatus

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.utils.ErrorUtils
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.repository.PlatesRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class SignatureConfirmationViewmodel @Inject constructor(private val plateRepository: PlatesRepository) : ViewModel() {

    /**
     * Only setController assigns this, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    fun setController(controller: NavController, applicationRefNo: String) {
        this.navController = controller
        loadActiveJourney(applicationRefNo)
    }

    private fun loadActiveJourney(applicationRefNo: String) {
        // Hands setLoading(true), setLoading(false) and handleErrorResponse to
        // launchCoroutineScope, then handles each result the repository flow emits in turn, so
        // several emissions can each update the state.
        launchCoroutineScope({ setLoading(true) }, { setLoading(false) }, { handleErrorResponse(it) }) {
            plateRepository.loadActiveJourney(applicationRefNo).collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        val response = result.data

                        // Any missing link in the response chain leaves that field null.
                        val info = PlatesInfo(
                            id = response?.journeyInfo?.plateInfo?.plateNumberDetails?.plateId,
                            plateNo = response?.journeyInfo?.plateInfo?.plateNumberDetails?.plateNumber,
                            plateCharacter = response?.journeyInfo?.plateInfo?.plateNumberDetails?.plateCategory?.plateCode?.code,
                            plateCategory = response?.journeyInfo?.plateInfo?.plateNumberDetails?.plateCategory?.name,
                            referenceCode = applicationRefNo,
                            activePhase = response?.activePhase,
                            plateCategoryCode = response?.journeyInfo?.plateInfo?.plateNumberDetails?.plateCategory?.code,
                        )

                        // Only this phase (the seller has signed) sets the seller flag and step 2. Other phases leave
                        // earlier values in place and never reset them.
                        if (response?.activePhase == "BUYER_READY_FOR_PAYMENT") {
                            // This write and the plateDetails write below are two separate
                            // updates, so collectors may see step 2 before the new plate details
                            // arrive.
                            updateState { copy(isSellerSigned = true, currentStep = 2) }
                        }

                        updateState { copy(plateDetails = info) }
                    }
                    else -> handleErrorResponse(result.message)
                }
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        updateState { copy(isLoading = isLoading) }
    }

    /**
     * Sets isLoading to false in the same copy that raises the sheet. A null message is passed to
     * ErrorUtils.parseErrorMessage unchanged.
     */
    internal fun handleErrorResponse(networkResponse: String?) {
        updateState {
            copy(
                isLoading = false,
                isShowErrorBottomSheet = true,
                errorEntity = ErrorEntity(
                    errorMessage = ErrorUtils.parseErrorMessage(networkResponse)
                )
            )
        }
    }

    /**
     * Only hides the sheet and drops the error, while isLoading, plateDetails and the step values
     * are kept.
     */
    fun resetErrorState() {
        updateState { copy(isShowErrorBottomSheet = false, errorEntity = null) }
    }


    /**
     * Collectors see the default SignatureConfirmationStates until the first update.
     */
    private val _uiState = MutableStateFlow(SignatureConfirmationStates())
    val uiState: StateFlow<SignatureConfirmationStates> = _uiState


    /**
     * Any field the reducer does not set in its copy keeps its current value.
     */
    private fun updateState(reducer: SignatureConfirmationStates.() -> SignatureConfirmationStates) {
        _uiState.value = _uiState.value.reducer()
    }
}
