/*
 * Exposes the submitted-report screen state as a read-only StateFlow and deletes locally stored
 * reports through the draft repository, with a NavController attached after construction by
 * setController.
 */
package com.cysaria.dashboard.moredashbord

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.alharees.repository.DraftLocalRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SubmittedReportViewModel @Inject constructor(
    private val draftLocalRepository: DraftLocalRepository,
) : ViewModel() {


    /**
     * Must be set through setController before any read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    private val _uiState: MutableStateFlow<SubmittedReportScreenState> =
        MutableStateFlow(SubmittedReportScreenState())
    val uiState: StateFlow<SubmittedReportScreenState> = _uiState


    fun setController(controller: NavController) {
        navController = controller
    }


    /**
     * The delete runs in viewModelScope, so clearing the ViewModel cancels it; uiState is not
     * touched here.
     */
    fun deleteReport(id: Int) {
        viewModelScope.launch {
            draftLocalRepository.deleteLocalReport(id)
        }
    }

}
