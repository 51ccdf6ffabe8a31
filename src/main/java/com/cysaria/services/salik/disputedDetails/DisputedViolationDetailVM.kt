/*
 * Holds a single StateFlow of DisputedViolationDetailState. setController stores the navigation
 * controller and seeds the search response; onChangedExpandedStatus then rewrites that response by
 * copying it with an updated violation list. Every change assigns a whole new state value rather
 * than mutating the old one, so collectors observe each update.
 */
package com.cysaria.services.salik.disputedDetails

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

import com.cysaria.services.dao.violation.DisputedViolation
import com.cysaria.services.dao.violation.SearchByDisputeNumberResponse

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DisputedViolationDetailVM @Inject constructor() : ViewModel() {

    /**
     * Assigned only in setController; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    private val _uiState: MutableStateFlow<DisputedViolationDetailState> = MutableStateFlow(DisputedViolationDetailState())
    val uiState : StateFlow<DisputedViolationDetailState> get() = _uiState

    fun setController(
        controller: NavController,
        disputeBundle: SearchByDisputeNumberResponse?,
    ) {
        this.navController = controller
        // A null bundle clears any response held before.
        _uiState.value = uiState.value.copy(
            searchByDisputeNumResponse = disputeBundle
        )
    }

    // Toggles the expanded flag of the violation whose ticket number matches id.
    fun onChangedExpandedStatus(updatedValue: Boolean, id: Int) {
        // If the response or its list is null, the whole expression evaluates to null, so the
        // stored response becomes null.
        _uiState.value = uiState.value.copy(
            searchByDisputeNumResponse = uiState.value.searchByDisputeNumResponse?.disputedViolationList?.map {
                // Every entry with that ticket number is copied with the new flag and the others
                // are reused as is; e.g. id 7 over tickets [5, 7] copies only the second.
                if (it?.ticketNumber == id) {
                    it?.copy(
                        isExpanded = updatedValue
                    )
                } else it
            }
                ?.let {
                    uiState.value.searchByDisputeNumResponse?.copy(
                        disputedViolationList = it
                    )
                },
        )
    }

}
