/*
 * Shows one parking permit card and lets the user switch which of its secondary vehicles is
 * active. setController must run first: it stores the NavController and screen extra, starts
 * collecting the traffic file number and language from the data store, and loads the permit cards.
 * Loading, switching and navigation all read and write one ViewPodPermitScreenViewState flow. That
 * flow is also the common loading and error state, through CommonUiStateHandler. A successful
 * switch reloads the cards, so selectedPodCard then shows the server's current state.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.viewPodPermitScreen

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.gson.Gson
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.GetPodPermitsCardsResponse
import com.cysaria.common.dao.PlateDetails
import com.cysaria.common.dao.PodPermitCardObject
import com.cysaria.common.dao.SwitchPodPermitActivatedRequest
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.parking.navigations.pod_permits_navigations.ConsentForModifyPermitScreenExtra
import com.cysaria.parking.navigations.pod_permits_navigations.ConsentForModifyPermitScreenRoute
import com.cysaria.parking.navigations.pod_permits_navigations.ModifyPermitScreenExtra
import com.cysaria.parking.navigations.pod_permits_navigations.ModifyPodPermitScreenRoute
import com.cysaria.parking.navigations.pod_permits_navigations.ViewPermitScreenExtra
import com.cysaria.parking.repository.ParkingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class ViewPodPermitScreenViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val parkingRepository: ParkingRepository,
) : ViewModel(), CommonUiStateHandler {
    /**
     * These are assigned only inside setController, so navigateToConsentOrModify and
     * getPodPermitsDetails need that call to have run first, or reading them throws.
     */
    lateinit var navController: NavController
    lateinit var extraParameter: ViewPermitScreenExtra

    private val _uiState: MutableStateFlow<ViewPodPermitScreenViewState> =
        MutableStateFlow(
            ViewPodPermitScreenViewState(),
        )

    val uiState: StateFlow<ViewPodPermitScreenViewState> = _uiState.asStateFlow()

    /**
     * Hands the same _uiState to the shared handler, so updateLoadingState and updateErrorState
     * change this screen's own state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState


    fun setController(controller: NavController, extra: ViewPermitScreenExtra) {
        viewModelScope.launch {
            navController = controller
            extraParameter = extra
            fetchTrafficFileStatus()
            getPodPermitsDetails()
        }

    }
    /**
     * Holds the plate picked in the UI. switchVehicleActivatedPod later finds it among the card's
     * secondary vehicles by equality.
     */
    fun setSelectedVehiclePod(it: PlateDetails) {
        _uiState.update { viewState ->
            viewState.copy(selectedVehiclePoD = it)
        }
    }

    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentObjectChangedEvent<*> -> {
                handleComponentObjectChangedEvent(key = event.key, value = event.value)
            }
            else ->
                Unit
        }
    }

    /**
     * Only the "ActivateVehiclePodOnClick" key is handled; other keys are ignored. The value is
     * cast without a check, so any other type throws ClassCastException.
     */
    private fun <T> handleComponentObjectChangedEvent(key: String, value: T) {
        when (key) {
            "ActivateVehiclePodOnClick" -> {
                val selectedObject = value as PodPermitCardObject
                if (selectedObject.getSecondaryVehicles().isNotEmpty()){
                    switchVehicleActivatedPod(selectedObject)

                }else {
                    // With no secondary vehicles there is nothing to switch to, so the selection
                    // is cleared and the server is not called.
                    _uiState.update { viewState ->
                        viewState.copy(selectedVehiclePoD = null)

                    }
                }
            }
        }
    }

    /**
     * Starts two separate collectors. Each emission is copied into the state, and both run until
     * viewModelScope is cancelled.
     */
    private fun fetchTrafficFileStatus() {
        val tfnFlow = rtaDataStore.getTFN()
        viewModelScope.launch {
            tfnFlow.collect { tfn ->
                _uiState.update { viewState ->
                    viewState.copy(trafficFileNumber = tfn)
                }

            }
        }
        val languageFlow = rtaDataStore.getLanguage()
        viewModelScope.launch {
            languageFlow.collect { language ->
                _uiState.update { viewState ->
                    viewState.copy(applicationLanguage = language)
                }

            }
        }
    }

     fun navigateToConsentOrModify() {
        // isadmin is compared as the string "0". When selectedPodCard is null, isadmin is null, so
        // the else branch runs; allowUpdatePlates is then also null, which is not 1, so nothing
        // navigates.
        if (uiState.value.selectedPodCard?.isadmin == "0") {
            ConsentForModifyPermitScreenRoute
                .navigateTo(
                    navController,
                    ConsentForModifyPermitScreenExtra(
                        uiState.value.selectedPodCard?.applicationdetails?.applicationid.toString(),
                        false,
                        uiState.value.selectedPodCard?.applicationdetails?.contactno ?: ""

                    )
                )
        } else {
            // The modify screen takes its id from extraParameter, not from the card, and is opened
            // only when allowUpdatePlates equals 1.
            val extra = ModifyPermitScreenExtra(
                extraParameter.applicationId,
                true
            )
            if (uiState.value.selectedPodCard?.applicationdetails?.allowUpdatePlates == 1) {
                ModifyPodPermitScreenRoute.navigateTo(navController, extra)
            }
        }

    }
    private fun switchVehicleActivatedPod(data: PodPermitCardObject) {
        // If no secondary vehicle equals the current selection, selected is null and every plate
        // field in the request falls back to 0. The permit number is 0 when the application id is
        // missing.
        val selected = data.getSecondaryVehicles().firstOrNull { it ==uiState.value.selectedVehiclePoD}
        selected?.plateNumber?.let { Log.e("switchVehicleActivatedPod", it) }
        // The ids are parsed with toInt(), so a sourceId of "3" becomes plateSource 3.
        val request = SwitchPodPermitActivatedRequest(
            plateSource = selected?.sourceId?.toInt() ?: 0,
            plateType = selected?.typeId?.toInt() ?: 0,
            plateColor = selected?.colorId?.toInt() ?: 0,
            plateNumber = selected?.plateNumber?.toInt() ?: 0,
            permitNumber = data.applicationdetails?.applicationid?.toInt() ?: 0
        )
        // Loading is switched on before the request starts and cleared on the first result,
        // whether it succeeds or fails.
        updateLoadingState(isLoading = true)
        viewModelScope.launch {
            parkingRepository.switchVehicleActivatedPod(request).collect {
                updateLoadingState(isLoading = false)
                if (it is NetworkResult.Success) {
                    Log.e("getCardTypes", it.data.toString())
                    // Reloads the cards so the card shows which vehicle is now active.
                    getPodPermitsDetails()
                } else {
                    updateErrorState(it.asErrorEntity(), false, true)
                }
            }
        }

    }

     /**
      * Loads every permit card and keeps the one whose application id equals
      * extraParameter.applicationId. If none matches, selectedPodCard becomes null. If the
      * applications list is null, the state is left as it was, but loading is still cleared.
      */
     internal fun getPodPermitsDetails(){
        updateLoadingState(true)
        viewModelScope.launch {
            parkingRepository.getPodPermitsCards().collect {
                if (it is NetworkResult.Success) {
                    if (it.data != null) {
                        // The payload is untyped, so round-trip it through JSON to map it onto the response class
                        val gson = Gson()
                        // The data is serialised as a LinkedHashMap, so it must be map-shaped for
                        // the fromJson step to fill GetPodPermitsCardsResponse.
                        val jsonString = gson.toJson(it.data, LinkedHashMap::class.java)
                        val podPermitsResponse = gson.fromJson(
                            jsonString,
                            GetPodPermitsCardsResponse::class.java
                        )
                        podPermitsResponse.getApplicationsWithDetails?.applications?.let { it1 ->

                            val selectedCard =
                                it1.firstOrNull { it -> it.applicationdetails?.applicationid == extraParameter.applicationId }

                            _uiState.update { viewState ->
                                viewState.copy(
                                    selectedPodCard = selectedCard,
                                )
                            }
                        }
                        updateLoadingState(false)
                    }

                } else {
                    updateLoadingState(false)
                    // A failed load clears loading and shows the error entity, with the same flags
                    // the switch request passes.
                    updateErrorState(it.asErrorEntity(), false, true)

                }

            }
        }


    }


}
