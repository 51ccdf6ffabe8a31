/*
 * Holds the confirmation screen's state in a StateFlow and exposes setters that each replace it
 * with a one-field copy.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.confirmationBuyer

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ConfirmationBuyerViewModel @Inject constructor() : ViewModel() {

    /**
     * This must be set through setController before it is read, or the lateinit access throws.
     */
    lateinit var navController: NavController

    private val _uiState = MutableStateFlow(ConfirmationBuyerViewState())
    val uiState: StateFlow<ConfirmationBuyerViewState> = _uiState


    fun setController(controller: NavController) {
        navController = controller
    }

    fun setCheckBoxValue(it : Boolean) {
        // Copying the current value keeps the other fields unchanged.
        _uiState.value = uiState.value.copy(checkBoxValueChange = it)
    }

    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = null)
    }

}
