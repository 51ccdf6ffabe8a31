/*
 * Holds the plate filter form as a StateFlow and turns screen events into copies of that state.
 * The screen must call setController first, because reset and apply both hand their result back
 * through the stored NavController. Each of them builds a FilterArgument and stores it under
 * "filterArgument" in the previous back stack entry's saved state. It then pops back, so that
 * entry can read the argument.
 */
package com.cysaria.vldl.plates.transferPlateNumber.filters

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.dao.platesFeature.FilterArgument
import com.cysaria.common.events.CommonEvent
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FilterPlateViewModel: ViewModel() {

    /**
     * Null until setController runs. Every navigation call below uses safe calls, so before then a
     * result is dropped and no pop happens.
     */
    private var navController: NavController? = null

    // Private mutable UI state
    private val _uiState =
        MutableStateFlow(FilterState())

    // Public immutable state feed exposed to compose screen
    val uiState = _uiState as StateFlow<FilterState>

    // Fun to accept the navController from the compose screen
    fun setController(controller: NavController, filterType: String) {
        navController = controller
        // Clears only the category. The plate number and status flags already in state are kept,
        // and filterType takes the caller's value.
        updateUiState { it.copy(plateCategory = "", filterType = filterType) }
    }

    /**
     * Routes three event kinds by key. Any other event type or unknown key leaves the state
     * unchanged.
     */
    fun handleCommonEventStates(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleComponentChangedEvent(event.key,event.value)
            }
            is CommonEvent.BottomSheetListSelected -> {
                handleBottomSheetListSelectedEvent(event.key, event.value)
            }
            is CommonEvent.ComponentClickedEvent -> {
                handleComponentClickedEvent(event.key)
            }
            else -> Unit
        }
    }

    private fun handleComponentClickedEvent(key: String) {
        if (key == "OnResetFilters") {
            resetFilters()
        } else if (key == "OnApplyFilters") {
            saveFilterArgument()
        }
    }

    private fun handleBottomSheetListSelectedEvent(key: String, value: String) {
        if (key=="OnPlateCategoryChange"){
            updateUiState {
                it.copy(plateCategory = value)
            }
        }
    }

    private fun handleComponentChangedEvent(key: String, value: String) {
        when (key) {
            "OnPlateNumberChange" -> {
                updateUiState {
                    it.copy(plateNumber = value)
                }
            }
            "OnOwnedStatusChange" -> {
                updateUiState {
                    // String.toBoolean is true only for "true" in any letter case, so any other
                    // value, including "1" or "", clears the flag.
                    it.copy(isOwnedStatus = value.toBoolean())
                }
            }
            "OnAVehicleStatusChange" -> {
                updateUiState {
                    it.copy(isOnAVehicleStatus = value.toBoolean())
                }
            }
        }
    }

    private fun updateUiState(update: (FilterState) -> FilterState) {
        // Reads and then writes the value rather than updating atomically.
        _uiState.value = update(_uiState.value)
    }

    private fun resetFilters() {

        // Captured before the reset below, because FilterState() sets filterType back to "" and
        // the type would otherwise be lost.
        val filterArgument = FilterArgument().copy(
            filterType = uiState.value.filterType
        )

        _uiState.value = FilterState()

        // Save to navigation back stack
        navController?.previousBackStackEntry
            ?.savedStateHandle
            ?.set("filterArgument", filterArgument)
        navController?.popBackStack()
    }

    private fun saveFilterArgument() {
        val currentState = _uiState.value
        // The form counts as empty when no category, number or status is set, and filterType is
        // not checked. The empty argument sent in that case carries no filterType, unlike the one
        // resetFilters sends.
        if (
            currentState.plateCategory.isEmpty()
            && currentState.plateNumber.isEmpty()
            && !currentState.isOwnedStatus
            && !currentState.isOnAVehicleStatus
        ) {
            // No filter selected: pass an empty filter argument
            val filterArgument = FilterArgument()
            // Save to navigation back stack
            navController?.previousBackStackEntry
                ?.savedStateHandle
                ?.set("filterArgument", filterArgument)
            navController?.popBackStack()
        } else {
            // Both flags give "Owned, On A Vehicle", which is sent as "OWNED, ON A VEHICLE". With
            // neither flag set, when only a number or category is given, it is "". Locale.ROOT
            // keeps the upper-casing the same whatever the device language.
            val ownershipStatus =
                if (currentState.isOwnedStatus && currentState.isOnAVehicleStatus) {
                    "Owned, On A Vehicle"
                } else if (currentState.isOwnedStatus) {
                    "Owned"
                } else if (currentState.isOnAVehicleStatus) {
                    "On A Vehicle"
                } else {
                    ""
                }

            val plateCategory =
                currentState.plateCategory
            val plateNumber = currentState.plateNumber
            // Create the filter argument object with all your values
            val filterArgument = FilterArgument(
                plateNumber = plateNumber,
                plateType = ownershipStatus.uppercase(Locale.ROOT),
                plateCategory = plateCategory,
                filterType = uiState.value.filterType
            )

            // Save to navigation back stack
            navController?.previousBackStackEntry
                ?.savedStateHandle
                ?.set("filterArgument", filterArgument)
            navController?.popBackStack()
        }
    }


}
